/*
 * Passes a byte array on to a W_2 response; also holds a host object.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.W_2;

public final class DataUtils {
    public Object host;

    public void sendBytes(W_2 response, byte[] bytes) {
        response.a(bytes);
    }
}
