// Stand-in for Firestore's core transaction: the version read of each key, and the transaction executor.
package u5;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class C_2 {
    public static final ThreadPoolExecutor g = new ThreadPoolExecutor(0, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public final HashMap b = new HashMap();
}
