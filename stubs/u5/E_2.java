// Stand-in for a Firestore view snapshot.
package u5;

public final class E_2 {
}
