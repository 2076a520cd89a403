// Stand-in for the Firestore client's active stream listener, told when credentials change.
package u5;

public interface m_2 {
    void a();
}
