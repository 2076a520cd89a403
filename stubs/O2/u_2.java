// Stand-in for Firestore's assertions: f fails with the message.
package O2;

public final class u_2 {
    public static void f(String message) {
        // Throws IllegalStateException, where Firestore's Assert.fail throws an AssertionError
        // with the same prefix.
        throw new IllegalStateException("INTERNAL ASSERTION FAILED: " + message);
    }
}
