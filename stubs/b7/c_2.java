// Stand-in for the Flutter engine's reply to a message sent to Dart.
package b7;

public interface c_2 {
    void j(Object reply);
}
