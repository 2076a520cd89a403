// Stand-in for Firestore's bundle reader: elements, each a decimal byte length and that many bytes of JSON.
package t5;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {
    private final InputStream a;

    public long b;

    /**
     * The serializer is ignored; Firestore's reader decodes each element with it, while this one
     * returns the raw JSON.
     */
    public e_2(com.google.android.gms.internal.ads.qt serializer, InputStream input) {
        a = input;
    }

    public JSONObject a() throws IOException, JSONException {
        int length = 0;
        int next = a.read();
        if (next < 0) {
            return null;
        }
        for (; next != '{'; next = a.read()) {
            if (next < '0' || next > '9') {
                throw new IOException("Not a bundle: expected a length");
            }
            length = length * 10 + next - '0';
            b++;
        }
        if (length < 2) {
            throw new IOException("Not a bundle: empty element");
        }
        byte[] json = new byte[length];
        json[0] = '{';
        int read = 1;
        while (read < length) {
            int count = a.read(json, read, length - read);
            if (count < 0) {
                throw new IOException("Not a bundle: element cut short");
            }
            read += count;
        }
        b += length;
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }
}
