// Stand-in for Firestore's progress listener.
package s0;

public interface f_2 {
    void b(Object progress);
}
