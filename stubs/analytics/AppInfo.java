// Stand-in for the measurement service's app information.
package analytics;

public final class AppInfo {
}
