// Stand-in for a Firestore credentials provider.
package s5;

public final class a_2 {
}
