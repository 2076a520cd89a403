// Stand-in for a Flutter platform channel, handed in by the engine.
package channels;

import java.util.Map;

public interface PlatformChannel {
    void send(String method, Map arguments);
}
