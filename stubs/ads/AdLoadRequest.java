// Stand-in for the ad service's request.
package ads;

public class AdLoadRequest {
    public Object request;
}
