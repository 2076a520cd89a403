// Stand-in for the work manager's data: its values, written as JSON.
package work;

import java.util.HashMap;

import org.json.JSONObject;

public final class WorkData {
    public final HashMap<String, Object> values = new HashMap<>();

    @Override
    public String toString() {
        // Gives JSON, unlike androidx.work.Data, whose toString prints a "Data {key : value}"
        // form.
        return new JSONObject(values).toString();
    }
}
