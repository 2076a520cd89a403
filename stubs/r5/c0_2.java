// Stand-in for Firestore's transaction options: the most attempts.
package r5;

public final class c0_2 {
    public final int a;

    public c0_2(int maxAttempts) {
        a = maxAttempts;
    }
}
