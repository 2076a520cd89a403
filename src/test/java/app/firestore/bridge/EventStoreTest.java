/*
 * Tests the event store against a Robolectric SQLite database, with a clock that returns the
 * mutable now field, so tests decide the current time. Rows are written straight into the events
 * table or through the store's drop counter. MultiCallbackDispatcher kinds then run metrics reads,
 * clean-up, metrics resets and rescheduling. The same dispatcher also wraps the cue extractor and
 * a plain event consumer.
 */
package app.firestore.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p3.c_2;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * The clock reads this field on every call, so changing it moves the store's current time.
     */
    private long now = 1_000_000;
    private final t3.h_2 store = new t3.h_2(RuntimeEnvironment.getApplication(), null, new t3.h_2.Clock() {
        @Override
        public long b() {
            return now;
        }
    });
    /**
     * The tests work on the store's own database, so direct inserts and the store's queries see
     * the same rows.
     */
    private final SQLiteDatabase db = store.a();

    private void event(long time, String transport) {
        // Writes only the time and transport columns, in the table's column order.
        db.execSQL("INSERT INTO events VALUES (?, ?)", new Object[] {time, transport});
    }

    @Test
    public void metricsGroupDroppedCountsByLogSource() {
        // Drops for one source add up: 2 plus 3 gives 5 for "a".
        store.g(2, c_2.MESSAGE_TOO_OLD, "a");
        store.g(3, c_2.MESSAGE_TOO_OLD, "a");
        store.g(1, c_2.MESSAGE_TOO_OLD, "b");
        p3.a_2 metrics = (p3.a_2) new MultiCallbackDispatcher(19, store).d();
        Map<String, Object> bySource = new HashMap<>();
        for (Object entry : metrics.b) {
            bySource.put(((Map.Entry<String, Object>) entry).getKey(), ((Map.Entry<String, Object>) entry).getValue());
        }
        assertEquals(Map.of("a", Map.of(c_2.MESSAGE_TOO_OLD, 5L), "b", Map.of(c_2.MESSAGE_TOO_OLD, 1L)), bySource);
        // The metrics field d comes back as an empty string here.
        assertEquals("", metrics.d);
    }

    @Test
    public void cleanUpCountsAndDeletesOldEvents() {
        // Worked numbers: with now at 1,000,000 and a limit of 600,000, the cut-off is 400,000.
        // Events at 100 and 399,999 (t1) and at 200 (t2) are older and are deleted. The t2 event
        // at exactly 400,000 stays.
        store.D.d = 600_000;
        event(100, "t1");
        event(399_999, "t1");
        event(200, "t2");
        event(400_000, "t2");
        // Returns how many events were deleted. The next two lines show each deletion also counted
        // as a drop for its transport.
        assertEquals(3, new MultiCallbackDispatcher(20, store).d());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
        assertEquals(2, DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 't1'", null));
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 't2'", null));
        // A second pass finds nothing older than the cut-off, returns 0 and leaves the remaining
        // event in place.
        assertEquals(0, new MultiCallbackDispatcher(20, store).d());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
    }

    @Test
    public void metricsResetClearsDropsAndStampsUpload() {
        store.g(2, c_2.MESSAGE_TOO_OLD, "a");
        // Moving the clock to 5,000,000 lets the test check that the reset writes the current
        // clock time.
        now = 5_000_000;
        s3.g_2 uploader = new s3.g_2();
        uploader.i = store;
        new MultiCallbackDispatcher(21, uploader).d();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(5_000_000, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null));
    }

    @Test
    public void rescheduleHandsEachTransportWithEventsToTheScheduler() {
        event(1, "t1");
        event(2, "t1");
        event(3, "t2");
        List<String> scheduled = new ArrayList<>();
        s3.h_2 rescheduler = new s3.h_2();
        rescheduler.b = store;
        // Each scheduler call is recorded as transport name, then attempt, then force, so
        // "t11false" means t1, attempt 1, not forced.
        rescheduler.c = (context, attempt, force) -> scheduled.add(context.name() + attempt + force);
        new MultiCallbackDispatcher(0, rescheduler).d();
        // The transports can be handed over in any order, so the list is sorted before it is
        // compared.
        scheduled.sort(null);
        // t1 has two events but is scheduled only once: one entry per transport that has events.
        assertEquals(List.of("t11false", "t21false"), scheduled);
    }

    @Test
    public void cueEventsBecomeSamplesWrittenFromTheSeekTime() {
        r1.h_2 extractor = new r1.h_2();
        MultiCallbackDispatcher consumer = new MultiCallbackDispatcher(12, extractor);
        consumer.accept(new r1.a_2(List.of("hello"), 10, 5));
        // j is the seek time. Cues before it are turned into samples in c but are not written to
        // output.
        extractor.j = 100;
        consumer.accept(new r1.a_2(List.of("early"), 50, 5));
        // The cue at 50 is skipped and the one at exactly 100 is written, so a cue at the seek
        // time counts as reached.
        consumer.accept(new r1.a_2(List.of("late"), 100, 5));
        assertEquals(3, extractor.c.size());
        assertEquals(List.of(extractor.c.get(0), extractor.c.get(2)), extractor.output);
        assertEquals(10, extractor.c.get(0).timeUs());
        // A sample's bytes are the cue text encoded by f_2.l with the cue's third argument, which
        // is 5 here.
        assertArrayEquals(com.google.gson.internal.f_2.l(List.of("hello"), 5), extractor.c.get(0).data());

        List<r1.a_2> passed = new ArrayList<>();
        r1.a_2 event = new r1.a_2(List.of(), 1, 1);
        // With kind 0 the dispatcher passes each event on unchanged to the wrapped consumer.
        new MultiCallbackDispatcher(0, (F4.I_2) passed::add).accept(event);
        assertEquals(List.of(event), passed);
    }
}
