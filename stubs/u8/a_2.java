// Stand-in for the Firestore plugin's error details: code and message.
package u8;

import java.util.HashMap;
import java.util.Locale;

public final class a_2 {
    public static HashMap<String, Object> j(Exception e) {
        HashMap<String, Object> details = new HashMap<>();
        details.put("code", e instanceof r5.D_2 ? ((r5.D_2) e).a.name().toLowerCase(Locale.ROOT) : "unknown");
        details.put("message", e.getMessage());
        return details;
    }
}
