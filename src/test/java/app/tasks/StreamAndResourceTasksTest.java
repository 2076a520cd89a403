/*
 * Tests TaskRunnable kinds 0 to 4. Kinds 0, 1 and 2 hand a stream's close (status, progress and
 * headers) to the listener through a stream state, a relay or the stream itself. Kind 3 releases a
 * reference-counted resource instance, closing it when unreferenced, and shuts down the holder's
 * executor once no instances remain. Kind 4 closes a database entry, deletes its file, logs
 * depending on the level and replies.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import localdb.DatabaseEntry;
import localdb.DatabasePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import rpc.CallHeaders;
import rpc.CallStatus;

@RunWith(RobolectricTestRunner.class)
public class StreamAndResourceTasksTest {
    private final CallStatus status = new CallStatus();
    private final CallHeaders headers = new CallHeaders();

    @Test
    public void streamCloseReachesTheListener() {
        List<Object> closed = new ArrayList<>();
        BufferedStream stream = new BufferedStream();
        // Each call records its arguments plus stream.listenerClosed at call time, to show which
        // kinds mark the stream closed before notifying.
        stream.listener = (s, progress, h) -> closed.add(List.of(s, progress, h, stream.listenerClosed));
        StreamState state = new StreamState();
        state.listener = stream.listener;
        ListenerRelay relay = new ListenerRelay();
        relay.delegate = stream.listener;
        new TaskRunnable(state, status, CloseProgress.PROCESSED, headers, 0).run();
        new TaskRunnable(relay, status, CloseProgress.REFUSED, headers, 1).run();
        new TaskRunnable(stream, status, CloseProgress.DROPPED, headers, 2).run();
        // Only kind 2, which is given the stream itself, has set listenerClosed by the time the
        // listener is called.
        assertEquals(List.of(List.of(status, CloseProgress.PROCESSED, headers, false),
                List.of(status, CloseProgress.REFUSED, headers, false),
                List.of(status, CloseProgress.DROPPED, headers, true)), closed);
    }

    @Test
    public void releaseClosesUnreferencedResourceAndShutsDownTheLastExecutor() {
        ResourceHolder holder = new ResourceHolder();
        // A real executor is used so that isShutdown can show the shutdown.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        holder.executor = executor;
        List<Object> closed = new ArrayList<>();
        // Each resource closes by recording the value it is given.
        Resource first = closed::add;
        Resource second = closed::add;
        ResourceInstance instance = new ResourceInstance();
        holder.instances.put(first, instance);
        // A second instance keeps the map non-empty after the first release, so the executor must
        // survive it.
        holder.instances.put(second, new ResourceInstance());

        // With refCount 1 the instance is still in use, so nothing is closed.
        instance.refCount = 1;
        new TaskRunnable(holder, instance, first, "one", 3).run();
        assertEquals(List.of(), closed);
        instance.refCount = 0;
        // At refCount 0 the resource is closed with "one". The executor stays because second is
        // still mapped.
        new TaskRunnable(holder, instance, first, "one", 3).run();
        assertEquals(List.of("one"), closed);
        assertSame(executor, holder.executor);
        assertFalse(executor.isShutdown());
        // The instance passed is not the one stored under second, yet the map ends empty. Emptying
        // it shuts the executor down and sets the field to null.
        new TaskRunnable(holder, new ResourceInstance(), second, "two", 3).run();
        assertTrue(holder.instances.isEmpty());
        assertNull(holder.executor);
        assertTrue(executor.isShutdown());
    }

    @Test
    public void deleteClosesTheEntryDeletesTheFileAndReplies() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.db");
        DatabaseEntry entry = new DatabaseEntry();
        entry.database = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Log level 2 makes the delete log "delete database <path>" under the tag Sqflite. Level 0
        // is used afterwards to check only the reply.
        DatabasePlugin.logLevel = 2;
        List<Object> replies = new ArrayList<>();
        new TaskRunnable(new DatabasePlugin(), entry, file.getPath(), (channel.CallResult) replies::add, 4).run();
        assertFalse(entry.database.isOpen());
        assertFalse(file.exists());
        assertEquals(1, replies.size());
        assertEquals("delete database " + file.getPath(), ShadowLog.getLogsForTag("Sqflite").get(0).msg);

        DatabasePlugin.logLevel = 0;
        // A null entry still gets a reply, with the file already gone.
        new TaskRunnable(new DatabasePlugin(), null, file.getPath(), (channel.CallResult) replies::add, 4).run();
        assertEquals(2, replies.size());
    }
}
