package app.tasks;

/**
 * Transport that a MediaChannel extends.
 */
public interface CallTransport {
}
