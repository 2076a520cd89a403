// Stand-in for a Play services task completion listener.
package x4;

public interface c_2 {
    void v(h_2 task);
}
