/*
 * Passes a stream's close straight on to its listener.
 */
package app.tasks;

import rpc.CallHeaders;
import rpc.CallStatus;

/**
 * Reports the close of its stream to its listener.
 */
public final class StreamState {
    public StreamListener listener;

    /**
     * The listener must be set before this is called.
     */
    public void reportClosed(CallStatus status, CloseProgress progress, CallHeaders trailers) {
        listener.closed(status, progress, trailers);
    }
}
