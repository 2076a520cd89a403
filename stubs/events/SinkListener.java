// Stand-in for the media library's sink listener, implemented by its callers.
package events;

public interface SinkListener {
}
