// Stand-in for the Firestore plugin's listeners: kind 18 ends a bundle load's stream, telling a failure first.
package A5;

public final class n_2 implements x4.c_2 {
    public final Object a;
    public final int b;
    public final Object c;

    public n_2(Object a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void v(x4.h_2 task) {
        b7.h_2 sink = (b7.h_2) c;
        if (!task.n()) {
            sink.success(u8.a_2.j(task.i()));
        }
        sink.a();
    }
}
