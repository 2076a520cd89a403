// Stand-in for the media browser service's result: done once sent or detached.
package browser;

public class LoadResult {
    private boolean done;

    public boolean isDone() {
        return done;
    }

    public void detach() {
        done = true;
    }

    /**
     * A second send goes through here, unlike MediaBrowserServiceCompat's Result, which throws
     * IllegalStateException.
     */
    public void sendResult(Object result) {
        done = true;
        onResult(result);
    }

    protected void onResult(Object result) {
    }
}
