// Stand-in for the measurement service's dynamite entry point: its host.
package com.google.android.gms.measurement.internal;

import analytics.MeasurementHost;

public final class AppMeasurementDynamiteService {
    public MeasurementHost A;
}
