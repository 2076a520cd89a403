package app.tasks;

/**
 * Listener that MediaChannel.createTask turns into a task.
 */
public interface ChannelListener {
}
