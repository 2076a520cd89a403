/*
 * Loads a Firestore bundle from an in-memory byte array and reports its progress and outcome on an
 * event sink. onListen keeps the sink, wraps the bytes in a reader over the client, and schedules
 * a load runnable on the client's queue. It then adds a progress listener entry and a completion
 * listener to the load task. onCancel ends the sink, so it must only run after onListen.
 */
package app.firestore.bridge;

import A5.n_2;

import b7.h_2;
import b7.i_2;

import com.google.android.gms.internal.ads.qt;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.ByteArrayInputStream;

import r5.K_2;
import r5.L_2;

import u5.p_2;

import x4.j;
import x4.o_2;

public final class BundleListenHandler implements i_2 {
    public final byte[] bundleBytes;

    public h_2 sink;

    public final FirebaseFirestore firestore;

    public BundleListenHandler(FirebaseFirestore firestore, byte[] bundleBytes) {
        this.firestore = firestore;
        this.bundleBytes = bundleBytes;
    }

    @Override
    public final void onListen(Object arguments, b7.g_2 eventSink) {
        h_2 sink = (h_2)eventSink;
        this.sink = sink;
        FirebaseFirestore instance = this.firestore;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(this.bundleBytes);
        instance.e();
        L_2 loadTask = new L_2();
        p_2 client = instance.k;
        client.n();
        t5.e_2 reader = new t5.e_2((qt) client.h, inputStream);
        B5.a_2 loadRunnable = new B5.a_2(client, reader, loadTask, 25);
        ((B5.h_2) client.g).E(loadRunnable);

        MultiCallbackDispatcher progressListener = new MultiCallbackDispatcher(0, sink);
        K_2 listenerEntry = new K_2();
        listenerEntry.a = j.a;
        listenerEntry.b = progressListener;
        // The listener list is changed while holding the task's lock object in field a, because
        // the load runnable has already been handed to the client's queue and may be running.
        synchronized (loadTask.a) {
            loadTask.e.add(listenerEntry);
        }

        n_2 completionListener = new n_2(this, 18, sink);
        o_2 task = loadTask.d;
        task.d(j.a, completionListener);
    }

    @Override
    public final void onCancel(Object arguments) {
        // Requires onListen to have run first. Otherwise sink is still null.
        this.sink.a();
    }
}
