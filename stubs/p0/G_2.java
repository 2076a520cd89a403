// Stand-in for Firestore's bundle load progress, sent to a sink as a map.
package p0;

import java.util.HashMap;

public final class G_2 {
    public final String a;
    public final int b;
    public final int c;
    public final long d;
    public final long e;

    public G_2(String taskState, int documentsLoaded, int totalDocuments, long bytesLoaded, long totalBytes) {
        a = taskState;
        b = documentsLoaded;
        c = totalDocuments;
        d = bytesLoaded;
        e = totalBytes;
    }

    public void d(y_2 sink) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskState", a);
        map.put("documentsLoaded", b);
        map.put("totalDocuments", c);
        map.put("bytesLoaded", d);
        map.put("totalBytes", e);
        sink.success(map);
    }
}
