// Stand-in for the transport runtime's SQLite event store: events, dropped counts and the last metrics upload.
package t3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class h_2 extends SQLiteOpenHelper {
    public final Clock B;
    public final Config D = new Config();

    public h_2(Context context, String name, Clock clock) {
        super(context, name, null, 1);
        B = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (timestamp_ms INTEGER, transport_name TEXT)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {B.b()});
    }

    /**
     * Empty here, while the transport runtime's schema manager applies its migrations from the old
     * version to the new one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase a() {
        return getWritableDatabase();
    }

    public void g(int count, p3.c_2 reason, String logSource) {
        a().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[] {logSource, reason.ordinal(), count});
    }

    public static Object k(Cursor cursor, A5.q_2 function) {
        try {
            return function.apply(cursor);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
    }

    public Object c(j7.m_2 function) {
        SQLiteDatabase db = a();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static class Clock {
        public long b() {
            return System.currentTimeMillis();
        }
    }

    public static final class Config {
        public long d = 7L * 24 * 60 * 60 * 1000;
    }
}
