// Stand-in for the work manager's progress updater: its database.
package progress;

import androidx.work.impl.WorkDatabase;

public final class ProgressUpdater {
    public static final String TAG = "WorkProgressUpdater";

    public WorkDatabase workDatabase;
}
