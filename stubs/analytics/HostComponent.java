// Stand-in for a measurement service component: its host.
package analytics;

public final class HostComponent {
    public MeasurementHost host;
}
