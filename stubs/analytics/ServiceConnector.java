// Stand-in for the measurement service's connector: runs what it is given on its service, which may be null (not connected).
package analytics;

import android.util.Log;

import app.tasks.DataUtils;

public final class ServiceConnector {
    public RemoteService service;
    public DataUtils utils;
    public int serviceCalls;
    private final Logger logger = new Logger();

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public DataUtils utils() {
        return utils;
    }

    public Logger logger() {
        return logger;
    }

    public void runOnService(Runnable task) {
        task.run();
    }

    public AppInfo buildAppInfo(boolean forUpload) {
        return new AppInfo();
    }

    public void onServiceCalled() {
        serviceCalls++;
    }

    public static final class Logger {
        public final LogChannel warningLog = new LogChannel(Log.WARN);
        public final LogChannel errorLog = new LogChannel(Log.ERROR);
    }

    public static final class LogChannel {
        private final int priority;

        LogChannel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
