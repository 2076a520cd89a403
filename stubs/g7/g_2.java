// Stand-in for the billing plugin's reply, handed in by the Flutter engine.
package g7;

public interface g_2 {
    void success(q7.j result);
}
