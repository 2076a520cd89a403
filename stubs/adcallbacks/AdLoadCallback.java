// Stand-in for the ad service's load callback, handed in by the app.
package adcallbacks;

public interface AdLoadCallback {
}
