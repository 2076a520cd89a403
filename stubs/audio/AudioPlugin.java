// Stand-in for the audio plugin: its position updater and handler.
package audio;

import android.os.Handler;

import app.tasks.TaskRunnable;

public final class AudioPlugin {
    public Handler handler;
    public TaskRunnable positionUpdater;
}
