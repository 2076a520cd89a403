// Stand-in for a measurement event.
package analytics;

import android.os.Bundle;

public record AnalyticsEvent(String name, Bundle params, String origin, long timeMillis) {
}
