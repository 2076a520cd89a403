// Stand-in for a measurement service task: its service.
package analytics;

public final class EventTask {
    public MeasurementService service;
}
