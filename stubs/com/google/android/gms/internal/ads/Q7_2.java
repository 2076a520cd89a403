// Stand-in for the ad service's interstitial loader: keeps each load, refuses an empty ad unit id.
package com.google.android.gms.internal.ads;

import adcallbacks.AdLoadCallback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Q7_2 {
    public static final List<Q7_2> loads = new ArrayList<>();

    public final Context context;
    public final String adUnitId;
    public Object request;
    public AdLoadCallback callback;

    public Q7_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Only records the load and never invokes the callback, whereas the ad service reports each
     * load's success or failure to it.
     */
    public void f(Object request, AdLoadCallback callback) {
        if (adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be empty.");
        }
        this.request = request;
        this.callback = callback;
        loads.add(this);
    }
}
