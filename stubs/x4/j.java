// Stand-in for Play services' task executors: a runs on the main thread.
package x4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j {
    public static final Executor a = task -> new Handler(Looper.getMainLooper()).post(task);
}
