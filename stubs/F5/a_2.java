// Stand-in for Firebase's deferred provider handler.
package F5;

public interface a_2 {
    void a(b_2 provider);
}
