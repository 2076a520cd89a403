/*
 * Holds a stream's listener and whether that listener has been closed.
 */
package app.tasks;

public final class BufferedStream {
    public boolean listenerClosed;

    public StreamListener listener;
}
