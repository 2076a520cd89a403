// Stand-in for the media browser service's binding of a client's callback messenger.
package messaging;

import android.os.Messenger;

public final class CallbackBinding {
    public Messenger messenger;
}
