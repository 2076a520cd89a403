// Stand-in for a Play services task continuation.
package x4;

public interface a_2 {
    Object l(h_2 task);
}
