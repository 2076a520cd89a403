/*
 * A shared resource that is closed by instance once its references run out.
 */
package app.tasks;

/**
 * A shared resource, closed once no reference to its instance is left.
 */
public interface Resource {
    void close(Object instance);
}
