/*
 * Tests TaskRunnable kind 16, which takes a ProgressUpdater, a work id, the data and a future. For
 * a spec in state 2 it stores the data as JSON progress and completes the future with null. For
 * state 1 it stores nothing and also completes with null. An unknown id fails the future with
 * IllegalStateException. No transaction is left open in any case. update() wires the database,
 * inserts the spec row and runs the task.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase_Impl;

import future.ResultFuture;
import progress.ProgressUpdater;
import work.WorkData;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkProgressTaskTest {
    /**
     * This is an in-memory database, so each test instance starts empty.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final ProgressUpdater updater = new ProgressUpdater();
    private final WorkData data = new WorkData();

    private ResultFuture update(UUID id, int state) {
        // The WorkDatabase_Impl constructor creates both tables, so it has to run before the
        // insert.
        updater.workDatabase = new WorkDatabase_Impl(db);
        db.execSQL("INSERT INTO WorkSpec VALUES (?, ?)", new Object[] {id.toString(), state});
        ResultFuture future = new ResultFuture();
        new TaskRunnable(updater, id, data, future, 16).run();
        return future;
    }

    @Test
    public void runningSpecStoresItsProgress() throws Exception {
        data.values.put("percent", 40);
        UUID id = UUID.randomUUID();
        assertNull(update(id, 2).get());
        // The data's values are stored as a JSON object, keyed by the spec id.
        assertEquals("{\"percent\":40}", DatabaseUtils.stringForQuery(db, "SELECT progress FROM WorkProgress WHERE work_spec_id = ?", new String[] {id.toString()}));
    }

    @Test
    public void otherStatesAndUnknownIdsStoreNothing() throws Exception {
        assertNull(update(UUID.randomUUID(), 1).get());
        ResultFuture unknown = new ResultFuture();
        // Reuses the database that update() set on the updater, so it must follow that call.
        new TaskRunnable(updater, UUID.randomUUID(), data, unknown, 16).run();
        // The failure comes through the future, and get() wraps it in ExecutionException.
        ExecutionException e = assertThrows(ExecutionException.class, unknown::get);
        assertEquals(IllegalStateException.class, e.getCause().getClass());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "WorkProgress"));
        // The transaction is ended even when the task fails.
        assertEquals(false, db.inTransaction());
    }
}
