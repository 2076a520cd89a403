// Stand-in for the media extractor's subtitle extractor: keeps its samples and writes them out from its seek time.
package r1;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public final List<g_2> c = new ArrayList<>();
    public final List<g_2> output = new ArrayList<>();
    public long j = -9223372036854775807L;

    public void c(g_2 sample) {
        output.add(sample);
    }
}
