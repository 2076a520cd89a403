// Stand-in for the billing plugin's channel errors.
package d3;

public final class b_2 {
    public static q7.b_2 e(String channel) {
        return new q7.b_2("channel-error", "Unable to establish connection on channel: " + channel + ".", "");
    }
}
