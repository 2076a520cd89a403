/*
 * Receives the close of a call's stream, with its status, progress and trailers.
 */
package app.tasks;

import rpc.CallHeaders;
import rpc.CallStatus;

public interface StreamListener {
    void closed(CallStatus status, CloseProgress progress, CallHeaders trailers);
}
