// Stand-in for the measurement service: keeps the events that it logs.
package analytics;

import android.util.Pair;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

public final class MeasurementService {
    public final List<Pair<AnalyticsEvent, String>> logged = new ArrayList<>();

    public EventFactory eventFactory() {
        return new EventFactory();
    }

    public Clock clock() {
        return Clock.systemUTC();
    }

    public void logEvent(AnalyticsEvent event, String appId) {
        logged.add(Pair.create(event, appId));
    }
}
