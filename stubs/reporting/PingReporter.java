// Stand-in for the ad service's ping reporter: keeps what it is asked to send, in order.
package reporting;

import com.google.android.gms.internal.ads.Mi;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PingReporter {
    public final List<List<Object>> sent = new ArrayList<>();

    public void reportQueue(Mi parameters, ArrayDeque queue, String tag) {
        sent.add(Arrays.asList(parameters, queue, tag));
    }

    public void send(String first, String second, Mi parameters) {
        sent.add(Arrays.asList(first, second, parameters));
    }
}
