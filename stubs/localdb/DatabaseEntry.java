// Stand-in for the local database plugin's open database.
package localdb;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseEntry {
    public SQLiteDatabase database;
}
