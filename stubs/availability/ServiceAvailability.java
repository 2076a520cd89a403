// Stand-in for Play services' availability: 0 when the services package is installed at the version asked or later.
package availability;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ServiceAvailability {
    public static final ServiceAvailability INSTANCE = new ServiceAvailability();

    public int checkAvailable(Context context, int minVersion) {
        try {
            // Only installation and version are checked. Play services also reports a disabled or
            // invalid services package.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
