// Stand-in for the ad service's reporting component: its pinger.
package reporting;

public final class ReportingComponent {
    public final PingReporter pinger = new PingReporter();
}
