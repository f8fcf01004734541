package unnamed;

/**
 * Receives the events of a rewarded ad from RewardedListener.
 */
public interface AdStateHandler {
	void onClosed(AdInstance ad);

	void onFailedToLoad(AdInstance ad, int errorCode);

	void onLoaded(AdInstance ad);

	void onLeftApplication(AdInstance ad);

	void onOpened(AdInstance ad);
}
