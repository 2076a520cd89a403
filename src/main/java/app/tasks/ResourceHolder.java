/*
 * Pairs each open shared resource with its reference-counted instance and keeps the executor used
 * to close them.
 */
package app.tasks;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the open shared resources and the executor that closes them.
 */
public final class ResourceHolder {
    /**
     * Keys are compared by identity, so two equal but distinct Resource objects get separate
     * entries.
     */
    public final IdentityHashMap<Resource, ResourceInstance> instances = new IdentityHashMap<>();

    public ScheduledExecutorService executor;
}
