// Stand-in for the ad service's rewarded interstitial loader: loads as the interstitial loader does.
package com.google.android.gms.internal.ads;

import adcallbacks.AdLoadCallback;

import android.content.Context;

public final class Pa extends Q7_2 {
    public Pa(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void c(Object request, AdLoadCallback callback) {
        f(request, callback);
    }
}
