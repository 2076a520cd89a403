// Stand-in for a Play services task: completes once and tells its listeners on their executors.
package x4;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class o_2 extends h_2 {
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public synchronized void d(Executor executor, c_2 listener) {
        Runnable call = () -> executor.execute(() -> listener.v(this));
        if (c) {
            call.run();
        } else {
            listeners.add(call);
        }
    }

    public void c(c_2 listener) {
        d(j.a, listener);
    }

    /**
     * Calling e again overwrites the outcome and reruns every listener in this stub, whereas a
     * Play services task throws when completed twice.
     */
    public synchronized void e(Object result, Exception exception) {
        a = result;
        b = exception;
        c = true;
        listeners.forEach(Runnable::run);
    }
}
