package unnamed;

/**
 * Receives the events of an interstitial ad from InterstitialListener, which marks the ad loaded
 * before it reports the load.
 */
public interface AdEventHandler extends AdStateHandler {
	void markLoaded(AdInstance ad);
}
