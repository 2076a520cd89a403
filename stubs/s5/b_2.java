// Stand-in for a Firestore credentials provider: its active listener.
package s5;

public final class b_2 {
    public u5.m_2 f;
}
