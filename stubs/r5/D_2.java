// Stand-in for a Firestore exception: its message and code.
package r5;

public final class D_2 extends Exception {
    public final C_2 a;

    public D_2(String message, C_2 code) {
        super(message);
        a = code;
    }
}
