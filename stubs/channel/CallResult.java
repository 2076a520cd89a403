// Stand-in for the Flutter engine's method call result, handed in by the engine.
package channel;

public interface CallResult {
    void success(Object result);
}
