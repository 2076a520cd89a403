// Stand-in for the billing plugin's reply, handed in by the Flutter engine.
package g7;

public interface k_2 {
    void success(q7.g_2 result);

    void success(q7.z_2 result);
}
