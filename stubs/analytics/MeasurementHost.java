// Stand-in for the measurement service's host: its context and connector.
package analytics;

import android.content.Context;

public final class MeasurementHost {
    public Context context;
    public ServiceConnector connector;

    public ServiceConnector connector() {
        return connector;
    }
}
