// Stand-in for the work manager's work spec DAO.
package daos;

import android.database.Cursor;

import model.SpecEntry;
import storage.SqlDatabase;

public final class SpecDao {
    public final SqlDatabase database;

    public SpecDao(SqlDatabase database) {
        this.database = database;
    }

    public SpecEntry getWorkSpec(String id) {
        // Reads only the state column, while WorkManager's DAO fills in the whole work spec.
        try (Cursor cursor = database.db.rawQuery("SELECT state FROM WorkSpec WHERE id = ?", new String[] {id})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            SpecEntry spec = new SpecEntry();
            spec.state = cursor.getInt(0);
            return spec;
        }
    }
}
