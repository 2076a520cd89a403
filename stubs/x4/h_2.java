// Stand-in for a Play services task: its result or its exception, once done.
package x4;

public class h_2 {
    public Object a;
    public Exception b;
    public boolean c;

    public Exception i() {
        return b;
    }

    /**
     * Returns the field even when the task is unfinished or has failed, where Play services'
     * getResult throws.
     */
    public Object j() {
        return a;
    }

    public boolean n() {
        return c && b == null;
    }
}
