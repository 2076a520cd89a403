// Stand-in for Firestore's error codes.
package r5;

public enum C_2 {
    ABORTED
}
