// Stand-in for the media extractor's cue consumer, handed in by its caller.
package F4;

public interface I_2 {
    void a(r1.a_2 event);
}
