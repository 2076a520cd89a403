// Stand-in for a Firestore core query.
package u5;

public final class w_2 {
}
