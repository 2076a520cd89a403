/*
 * Interface for a call transport that can create listener tasks, open with a status and dispatch
 * status messages.
 */
package app.tasks;

import rpc.CallStatus;

public interface MediaChannel extends CallTransport {
    Runnable createTask(ChannelListener listener);
    void open(CallStatus config);
    void dispatch(CallStatus message);
}
