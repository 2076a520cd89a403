// Stand-in for the media extractor's subtitle sample: its time and encoded cues.
package r1;

public record g_2(long timeUs, byte[] data) {
}
