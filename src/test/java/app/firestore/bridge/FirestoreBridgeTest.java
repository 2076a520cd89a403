/*
 * Tests the Firestore stream handlers through Sink, which records every event and the stream end.
 * listen starts a handler and then drains the main looper, because the handlers post their events
 * there. Each test checks the exact event sequence: progress maps for bundle loads, one completion
 * for transactions, and error maps that carry the app name, with the end marker always last.
 */
package app.firestore.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirestoreBridgeTest {
    private final FirebaseFirestore firestore = new FirebaseFirestore();
    private final Sink sink = new Sink();

    /**
     * Without idling the main looper, events the handler posts there would not reach the sink
     * before the assertions run.
     */
    private List<Object> listen(b7.i_2 handler) {
        handler.onListen(null, sink);
        shadowOf(Looper.getMainLooper()).idle();
        return sink.events;
    }

    private static void assertProgress(Object event, String state, int documents, long bytes, long totalBytes) {
        Map progress = (Map) event;
        assertEquals(state, progress.get("taskState"));
        assertEquals(documents, progress.get("documentsLoaded"));
        // Every bundle in these tests holds two documents, so the total is fixed at 2.
        assertEquals(2, progress.get("totalDocuments"));
        assertEquals(bytes, progress.get("bytesLoaded"));
        assertEquals(totalBytes, progress.get("totalBytes"));
    }

    @Test
    public void bundleLoadStreamsProgressThenEnds() {
        byte[] bytes = Sink.bundle("c/one", "c/two");
        List<Object> events = listen(new BundleListenHandler(firestore, bytes));
        // Five events: running, one progress map per loaded document, success, then the end.
        // events[2] is not checked.
        assertEquals(5, events.size());
        assertEquals("running", ((Map) events.get(0)).get("taskState"));
        assertEquals(1, ((Map) events.get(1)).get("documentsLoaded"));
        // On success the bytes loaded equal the whole bundle length.
        assertProgress(events.get(3), "success", 2, bytes.length, bytes.length);
        assertEquals("end", events.get(4));
    }

    @Test
    public void bytesThatAreNoBundleTellTheErrorThenEnd() {
        // The bytes cannot be read as a bundle, so an error progress map comes first, then an
        // error map with code "unknown".
        List<Object> events = listen(new BundleListenHandler(firestore, "not a bundle".getBytes()));
        assertEquals("error", ((Map) events.get(0)).get("taskState"));
        assertEquals("unknown", ((Map) events.get(1)).get("code"));
        assertEquals("end", events.get(2));
    }

    @Test
    public void cancelEndsTheBundleStream() {
        BundleListenHandler handler = new BundleListenHandler(firestore, Sink.bundle("c/one"));
        handler.onListen(null, sink);
        // The looper is never idled here, so only the end from cancelling reaches the sink.
        handler.onCancel(null);
        assertEquals(List.of("end"), sink.events);
    }

    @Test
    public void transactionRepliesCompleteOnceThenEnds() {
        List<Object> events = listen(new RetryingQueryStreamHandler(null, firestore, 0L, 5L));
        // The completion is sent once, then the stream ends.
        assertEquals(List.of(Map.of("complete", true), "end"), events);
    }

    @Test
    public void failedTransactionTaskRepliesAppNameAndError() {
        firestore.g = new K4.g_2();
        firestore.g.b = "app";
        RetryingQueryStreamHandler handler = new RetryingQueryStreamHandler(null, firestore, 0L, 1L);
        x4.o_2 task = new x4.o_2();
        // A task that failed with an ABORTED exception, so the callback must turn it into an error
        // map.
        task.e(null, new r5.D_2("changed", r5.C_2.ABORTED));
        new ErrorMapCallback(handler, sink).v(task);
        shadowOf(Looper.getMainLooper()).idle();
        Map error = Map.of("code", "aborted", "message", "changed");
        // The error map pairs the app name from firestore.g with the lower-case code and the
        // exception message.
        assertEquals(List.of(Map.of("appName", "app", "error", error), "end"), sink.events);
    }

    @Test
    public void maxAttemptsBelowOneThrows() {
        RetryingQueryStreamHandler handler = new RetryingQueryStreamHandler(null, firestore, 0L, 0L);
        // The check runs when the stream starts listening, not when the handler is built.
        Exception e = assertThrows(IllegalArgumentException.class, () -> handler.onListen(null, sink));
        assertEquals("Max attempts must be at least 1", e.getMessage());
    }
}
