// Stand-in for the ad service's pinger: its base parameters, and keeps what it sends, in order.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Ri {
    public final Map a = new HashMap();
    public final List<Map> sent = new ArrayList<>();

    public void a(Map parameters, boolean immediately) {
        sent.add(parameters);
    }
}
