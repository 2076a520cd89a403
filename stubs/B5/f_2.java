// Stand-in for the async queue's executor: runs tasks in order, posted to the main looper.
package B5;

import java.util.concurrent.Executor;

public final class f_2 implements Executor {
    @Override
    public void execute(Runnable task) {
        // Tasks go to x4.j.a here, while Firestore's AsyncQueue runs them on its own single worker
        // thread.
        x4.j.a.execute(task);
    }
}
