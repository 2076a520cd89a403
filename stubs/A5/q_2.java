// Stand-in for the plugins' functions: kind 10 runs a transaction's function, kind 13 reads dropped-event rows.
package A5;

import android.database.Cursor;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class q_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public q_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public Object apply(Object input) throws Exception {
        if (d == 10) {
            return ((ExecutorService) b).submit(j7.g_2::new).get();
        }
        Cursor cursor = (Cursor) input;
        HashMap<String, HashMap<p3.c_2, Long>> counts = (HashMap) b;
        M5.w_2 builder = (M5.w_2) c;
        while (cursor.moveToNext()) {
            p3.c_2 reason = p3.c_2.values()[cursor.getInt(1)];
            counts.computeIfAbsent(cursor.getString(0), source -> new HashMap<>()).merge(reason, cursor.getLong(2), Long::sum);
        }
        builder.C.addAll(counts.entrySet());
        return new p3.a_2(builder.B, builder.C, builder.D, builder.A);
    }
}
