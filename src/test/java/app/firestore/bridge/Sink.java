/*
 * Records the events a Flutter stream handler sends and builds test bundles in the length-prefixed
 * format the handlers read.
 */
package app.firestore.bridge;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** An event sink as the Flutter engine hands it in, recording each event and the end as "end". */
public class Sink implements b7.h_2 {
    public final List<Object> events = new ArrayList<>();

    @Override
    public void success(Object event) {
        events.add(event);
    }

    @Override
    public void a() {
        events.add("end");
    }

    /** A bundle of the given documents: metadata, then a document-metadata and a document element each. */
    public static byte[] bundle(String... paths) {
        StringBuilder rest = new StringBuilder();
        for (String path : paths) {
            rest.append(element("{\"documentMetadata\":{\"name\":\"" + path + "\"}}"));
            rest.append(element("{\"document\":{\"name\":\"" + path + "\",\"fields\":{}}}"));
        }
        String metadata = "";
        int total;
        // The metadata's totalBytes counts the metadata element itself, and its length changes
        // with the digits of that count. The loop rebuilds the element until the total it states
        // equals the real length.
        do {
            total = metadata.length() + rest.length();
            metadata = element("{\"metadata\":{\"id\":\"b\",\"totalDocuments\":" + paths.length + ",\"totalBytes\":" + total + "}}");
        } while (metadata.length() + rest.length() != total);
        // Lengths are counted in chars, which match UTF-8 byte counts only for ASCII content such
        // as these paths.
        return (metadata + rest).getBytes(StandardCharsets.UTF_8);
    }

    private static String element(String json) {
        // Each element is its JSON text prefixed by that text's length in decimal.
        return json.length() + json;
    }
}
