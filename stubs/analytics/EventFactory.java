// Stand-in for the measurement service's event factory.
package analytics;

import android.os.Bundle;

public final class EventFactory {
    public AnalyticsEvent createEvent(String name, Bundle params, String origin, long timeMillis, boolean fromUser) {
        return new AnalyticsEvent(name, params, origin, timeMillis);
    }
}
