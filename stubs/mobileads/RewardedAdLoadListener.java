// Stand-in for the ad service's load callback, handed in by the app.
package mobileads;

public interface RewardedAdLoadListener extends adcallbacks.AdLoadCallback {
}
