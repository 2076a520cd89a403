/*
 * Runs an operation with a capped number of attempts and streams the result to an event sink.
 * onListen checks the attempt limit and builds the options. It wraps an ErrorMapCallback in a
 * runner and schedules the client call on the client's async executor. A second ErrorMapCallback
 * is attached to the task that call completes, and ErrorMapCallback posts its reply through
 * mainHandler. onCancel releases retrySignal.
 */
package app.firestore.bridge;

import A5.n_2;
import A5.q_2;

import android.os.Handler;
import android.os.Looper;

import b7.h_2;
import b7.i_2;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;

import r5.c0_2;

import u5.C_2;
import u5.p_2;

public final class RetryingQueryStreamHandler implements i_2 {

    public int attempts;

    public final Long initialDelay;

    public final Long maxAttempts;

    /**
     * Starts with no permits. Each onCancel adds exactly one.
     */
    public final Semaphore retrySignal = new Semaphore(0);

    public final Handler mainHandler;

    public final FirebaseFirestore firestore;

    public final n_2 querySource;

    public List results;

    public RetryingQueryStreamHandler(
            n_2 querySource,
            FirebaseFirestore firestore,
            Long initialDelay,
            Long maxAttempts
    ) {
        // Bound to the main looper, so the replies ErrorMapCallback posts run on the main thread
        // whatever thread finished the task.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.querySource = querySource;
        this.firestore = firestore;
        this.initialDelay = initialDelay;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final void onCancel(Object arguments) {
        this.retrySignal.release();
    }

    @Override
    public final void onListen(Object arguments, b7.g_2 eventSink) {
        FirebaseFirestore instance = this.firestore;
        int maxRetryAttempts = this.maxAttempts.intValue();
        // intValue keeps only the low 32 bits. A maxAttempts of 0, or of 4294967296, which
        // truncates to 0, throws here before anything is scheduled.
        if (maxRetryAttempts < 1) {
            throw new IllegalArgumentException("Max attempts must be at least 1");
        }

        c0_2 options = new c0_2(maxRetryAttempts);
        h_2 sink = (h_2)eventSink;
        ErrorMapCallback completionCallback = new ErrorMapCallback(this, sink);
        ThreadPoolExecutor executor = C_2.g;
        instance.e();
        q_2 runner = new q_2(instance, executor, completionCallback, 10);
        p_2 client = instance.k;
        client.n();
        B5.f_2 asyncExecutor = (B5.f_2) ((B5.h_2)client.g).B;
        U4.f_2 transactionCall = new U4.f_2(client, options, runner, 2);
        x4.i_2 taskCompletionSource = new x4.i_2();
        // The call runs on the client's executor and completes taskCompletionSource, whose task
        // the next line listens to.
        asyncExecutor.execute(new B5.a_2(transactionCall, asyncExecutor, taskCompletionSource, 0));
        taskCompletionSource.a.c(new ErrorMapCallback(this, sink));
    }
}
