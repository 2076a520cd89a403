// Stand-in for the persistence library's database: transactions are its SQLite database's own.
package storage;

import android.database.sqlite.SQLiteDatabase;

public class SqlDatabase {
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Checks nothing, where Room's check can throw IllegalStateException.
     */
    public void checkNotSuspended() {
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
