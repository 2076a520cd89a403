// Stand-in for the Firestore plugin's transaction result: the exception it ended with, if any.
package j7;

public final class g_2 {
    public Exception a;
}
