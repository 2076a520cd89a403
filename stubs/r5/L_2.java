// Stand-in for Firestore's bundle load task: tells each listener entry the progress, on its executor.
package r5;

import java.util.ArrayList;
import java.util.List;

public final class L_2 {
    public final Object a = new Object();

    public final List<K_2> e = new ArrayList<>();

    public final x4.o_2 d = new x4.o_2();

    public void b(p0.G_2 progress) {
        synchronized (a) {
            for (K_2 entry : e) {
                entry.a.execute(() -> entry.b.b(progress));
            }
        }
    }
}
