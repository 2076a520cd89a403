/*
 * Holds the StreamListener that a relay passes calls on to.
 */
package app.tasks;

public final class ListenerRelay {
    public StreamListener delegate;
}
