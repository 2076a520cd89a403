/*
 * Says how far a call got when its stream was closed.
 */
package app.tasks;

/**
 * How far a call got before its stream closed.
 */
public enum CloseProgress {
    PROCESSED, REFUSED, DROPPED
}
