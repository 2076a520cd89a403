// Stand-in for the work manager's database: its spec and progress DAOs.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

import daos.ProgressDao;
import daos.SpecDao;
import storage.SqlDatabase;

public abstract class WorkDatabase extends SqlDatabase {
    protected WorkDatabase(SQLiteDatabase db) {
        super(db);
    }

    public abstract SpecDao n();

    public abstract ProgressDao m();
}
