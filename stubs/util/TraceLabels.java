// Stand-in for the tracing library's label helper: trace labels may not hold the '|' or newline of the trace format.
package util;

public final class TraceLabels {
    public static String prepare(String label) {
        return label.replace('|', '_').replace('\n', ' ');
    }
}
