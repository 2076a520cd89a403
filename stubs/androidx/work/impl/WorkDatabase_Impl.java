// Stand-in for the work manager's database over SQLite: work specs (id, state) and progress (work spec id, progress).
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

import daos.ProgressDao;
import daos.SpecDao;

public final class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(SQLiteDatabase db) {
        super(db);
        // Each table has only two columns here. WorkManager's schema has many WorkSpec columns and
        // links WorkProgress to WorkSpec by a foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT PRIMARY KEY, state INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS WorkProgress (work_spec_id TEXT PRIMARY KEY, progress TEXT)");
    }

    @Override
    public SpecDao n() {
        return new SpecDao(this);
    }

    @Override
    public ProgressDao m() {
        return new ProgressDao(this);
    }
}
