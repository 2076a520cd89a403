// Stand-in for the ad service's load callback, handed in by the app.
package mobileads;

public interface InterstitialAdLoadListener extends adcallbacks.AdLoadCallback {
}
