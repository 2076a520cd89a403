// Stand-in for the media browser service: its connections by callback binder; loadItem is the app's.
package browser;

import android.os.IBinder;

import java.util.HashMap;

public abstract class BrowserService {
    public final HashMap<IBinder, BrowserConnection> connections = new HashMap<>();

    public abstract void loadItem(String itemId, LoadResult result);
}
