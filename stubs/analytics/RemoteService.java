// Stand-in for the remote measurement service: answers from what it is given.
package analytics;

import android.os.Bundle;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class RemoteService {
    public List getTriggerUris(Bundle parameters, AppInfo appInfo) throws RemoteException {
        return parameters.getStringArrayList("uris");
    }

    public byte[] bundleEvent(AnalyticsEvent event, String appId) throws RemoteException {
        return (appId + ":" + event.name()).getBytes(StandardCharsets.UTF_8);
    }

    public List getUserProperties(String origin, String name, AppInfo appInfo) throws RemoteException {
        return Collections.singletonList(origin + ":" + name);
    }
}
