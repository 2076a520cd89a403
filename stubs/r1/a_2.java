// Stand-in for the media extractor's cue event: cues, time and duration.
package r1;

import java.util.List;

public final class a_2 {
    public final List a;
    public final long b;
    public final long c;

    public a_2(List cues, long timeUs, long durationUs) {
        a = cues;
        b = timeUs;
        c = durationUs;
    }
}
