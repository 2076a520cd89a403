// Stand-in for the Flutter engine's event sink: success sends an event, a() ends the stream.
package b7;

public interface h_2 extends g_2, p0.y_2 {
    void a();
}
