// Stand-in for a media browser connection: its subscriptions by id.
package browser;

import java.util.HashMap;
import java.util.List;

import pairs.TokenPair;

public final class BrowserConnection {
    public final HashMap<String, List<TokenPair>> subscriptions = new HashMap<>();
}
