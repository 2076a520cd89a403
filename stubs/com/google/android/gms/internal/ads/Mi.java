// Stand-in for the ad service's ping parameters.
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Mi {
    public final Map a = new ConcurrentHashMap();
}
