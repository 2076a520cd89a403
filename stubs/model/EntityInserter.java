// Stand-in for the persistence library's inserter: writes a progress row.
package model;

import storage.SqlDatabase;

public final class EntityInserter {
    public final SqlDatabase database;

    public EntityInserter(SqlDatabase database) {
        this.database = database;
    }

    public void insert(ProgressEntry entry) {
        // Stores the progress as text, while WorkManager stores it as Data's byte array.
        database.db.execSQL("INSERT OR REPLACE INTO WorkProgress VALUES (?, ?)", new Object[] {entry.workSpecId(), entry.progress().toString()});
    }
}
