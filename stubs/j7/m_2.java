// Stand-in for the transport runtime's database functions: kind 21 lists the transport contexts that have events.
package j7;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class m_2 {
    public final int a;

    public m_2(int kind) {
        a = kind;
    }

    public Object apply(SQLiteDatabase db) {
        ArrayList<m3.i_2> contexts = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT transport_name FROM events", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new m3.i_2(cursor.getString(0)));
            }
        }
        return contexts;
    }
}
