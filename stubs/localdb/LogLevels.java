// Stand-in for the local database plugin's log levels: 0 none, 1 SQL, 2 verbose.
package localdb;

public final class LogLevels {
    public static boolean hasVerboseLevel(int level) {
        return level >= 2;
    }
}
