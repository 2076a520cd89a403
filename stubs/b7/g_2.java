// Stand-in for the Flutter engine's event sink, handed in by the engine.
package b7;

public interface g_2 {
}
