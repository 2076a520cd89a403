/*
 * Drives two Firestore plugin stream handlers with a sink that prints what they report. The first
 * handler loads a two-document bundle, and the second is the retrying query handler started with
 * its arguments as given. listen() attaches the sink through onListen and then idles the main
 * looper, so all queued work and callbacks finish before the next handler starts.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.firestore.bridge.BundleListenHandler;
import app.firestore.bridge.RetryingQueryStreamHandler;
import app.firestore.bridge.Sink;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Does the Flutter engine's part: listens to a bundle load and a transaction, printing each event. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        FirebaseFirestore firestore = new FirebaseFirestore();
        byte[] bundle = Sink.bundle("cities/paris", "cities/rome");
        System.out.println("Loading a bundle of 2 documents, " + bundle.length + " bytes:");
        listen(new BundleListenHandler(firestore, bundle));
        System.out.println("Running a transaction:");
        listen(new RetryingQueryStreamHandler(null, firestore, 0L, 5L));
    }

    /**
     * Only onListen is called. onCancel is never called, so each stream runs until the handler
     * ends it.
     */
    private static void listen(b7.i_2 handler) {
        // Passes no arguments, so each handler works only from what it was built with.
        handler.onListen(null, new Sink() {
            @Override
            public void success(Object event) {
                System.out.println("  event: " + event);
            }

            @Override
            public void a() {
                System.out.println("  end of stream");
            }
        });
        // Without this idle, work posted to the main looper would not run, and nothing would print
        // before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
