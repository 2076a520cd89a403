// Stand-in for a Firestore document key: its path.
package x5;

public record h_2(String path) {
}
