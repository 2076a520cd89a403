// Stand-in for the local database plugin: its lock, log level and database id, and closing an entry.
package localdb;

public final class DatabasePlugin {
    public static final Object databaseLock = new Object();
    public static int logLevel;
    public static int databaseId;

    public static void closeDatabase(DatabasePlugin plugin, DatabaseEntry entry) {
        entry.database.close();
    }
}
