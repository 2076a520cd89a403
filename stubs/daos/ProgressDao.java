// Stand-in for the work manager's progress DAO: its database and inserter.
package daos;

import model.EntityInserter;
import storage.SqlDatabase;

public final class ProgressDao {
    public final SqlDatabase database;
    public final EntityInserter insertAdapter;

    public ProgressDao(SqlDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInserter(database);
    }
}
