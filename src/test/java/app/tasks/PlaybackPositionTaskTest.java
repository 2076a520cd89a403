/*
 * Tests the position updater, which is the four-argument TaskRunnable built from the players map,
 * the channel, the handler and the plugin. When run on the main looper, it sends the playing
 * player's current position over the channel and posts itself again 200 ms later. It stops
 * reposting, and removes a pending run, once no player plays or its weak reference is cleared.
 * updater() prepares a Robolectric MediaPlayer that stands at 1500 ms.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import audio.AudioPlugin;
import channels.PlatformChannel;
import player.PlayerBackend;
import player.WrappedPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackPositionTaskTest {
    /**
     * Each channel send is stored as the method name followed by the argument map's toString, for
     * example "audio.onCurrentPosition{value=1500}".
     */
    private final List<Object> sent = new ArrayList<>();
    private final ConcurrentHashMap<String, WrappedPlayer> players = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioPlugin plugin = new AudioPlugin();
    private final PlatformChannel channel = (method, arguments) -> sent.add(method + arguments);
    private final WrappedPlayer player = new WrappedPlayer();

    private TaskRunnable updater() throws Exception {
        // Robolectric's MediaPlayer shadow needs media info for a data source before
        // setDataSource. Here that is a 10,000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song"), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource("song");
        // Preparing and then starting puts the MediaPlayer in the started state, so it reports
        // that it is playing.
        mediaPlayer.prepare();
        mediaPlayer.start();
        shadowOf(mediaPlayer).setCurrentPosition(1500);
        player.backend = new PlayerBackend(mediaPlayer);
        player.events = channel;
        // Both flags are set, so the updater treats this player as active.
        player.prepared = true;
        player.playing = true;
        players.put("p", player);
        plugin.handler = handler;
        // The plugin keeps this same runnable, and the assertions look that instance up on the
        // handler.
        plugin.positionUpdater = new TaskRunnable(players, channel, handler, plugin);
        return plugin.positionUpdater;
    }

    @Test
    public void playingPlayerSendsItsPositionAndRepostsEvery200ms() throws Exception {
        handler.post(updater());
        // Idling runs the single post. The run sends 1500 and queues the next run for 200 ms
        // later, so a callback is pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("audio.onCurrentPosition" + Map.of("value", 1500)), sent);
        assertTrue(handler.hasCallbacks(plugin.positionUpdater));
        player.playing = false;
        // The rerun after 200 ms finds no playing player. It sends nothing and does not post
        // itself again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(1, sent.size());
        assertFalse(handler.hasCallbacks(plugin.positionUpdater));
    }

    @Test
    public void pausedPlayerOrClearedReferenceRemovesTheUpdater() throws Exception {
        TaskRunnable task = updater();
        // Only the MediaPlayer is paused, while player.playing stays true.
        player.backend.mediaPlayer.pause();
        // Posting first lets the assertion show that the run removes the pending callback, not
        // merely that it skips posting.
        handler.postDelayed(task, 200);
        task.run();
        assertFalse(handler.hasCallbacks(task));

        handler.postDelayed(task, 200);
        ((java.lang.ref.WeakReference) task.first).clear();
        task.run();
        assertFalse(handler.hasCallbacks(task));
        // Neither run in this test sent a position.
        assertEquals(List.of(), sent);
    }
}
