/*
 * Counts how many references to a shared resource instance are still open.
 */
package app.tasks;

public final class ResourceInstance {
    public int refCount;
}
