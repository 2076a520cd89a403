// Stand-in for the ad service's ad manager request.
package admanager;

public class ManagerAdLoadRequest extends ads.AdLoadRequest {
}
