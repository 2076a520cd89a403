// Stand-in for the Flutter engine's event channel stream handler.
package b7;

public interface i_2 {
    void onListen(Object arguments, g_2 eventSink);

    void onCancel(Object arguments);
}
