// Stand-in for the work manager's logger, through android.util.Log.
package work;

import android.util.Log;

public final class WorkLogger {
    private static final WorkLogger logger = new WorkLogger();

    public static WorkLogger get() {
        return logger;
    }

    /**
     * Always logs here, while WorkManager's logger drops debug messages below its configured
     * level, which is INFO by default.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable[] errors) {
        Log.e(tag, message, errors.length > 0 ? errors[0] : null);
    }
}
