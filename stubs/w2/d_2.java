// Stand-in for Play Billing's billing result: response code and debug message.
package w2;

public final class d_2 {
    public final int a;

    public final String b;

    public d_2(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }
}
