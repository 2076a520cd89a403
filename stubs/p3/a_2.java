// Stand-in for the transport runtime's client metrics: window, log source metrics, global metrics and app namespace.
package p3;

import java.util.List;

public final class a_2 {
    public final Object a;
    public final List b;
    public final Object c;
    public final String d;

    public a_2(Object window, List logSourceMetrics, Object globalMetrics, String appNamespace) {
        a = window;
        b = logSourceMetrics;
        c = globalMetrics;
        d = appNamespace;
    }
}
