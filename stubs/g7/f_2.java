// Stand-in for the billing plugin's reply, handed in by the Flutter engine.
package g7;

public interface f_2 {
    void success(q7.x_2 result);
}
