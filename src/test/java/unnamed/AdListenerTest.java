/*
 * Checks two ad listeners that turn the Play Services listener callbacks into AdEventHandler
 * calls. fireAll sends each of the five events once, and the recording handler logs each call with
 * the ad it names, so one list comparison checks both order and arguments. The interstitial
 * listener must add a markLoaded call just ahead of loaded, and the rewarded one passes each event
 * straight on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdListenerTest {
	private final AdInstance ad = new AdInstance() {
		@Override
		public String toString() {
			return "ad";
		}
	};
	private final List<String> events = new ArrayList<String>();

	private final AdEventHandler handler = new AdEventHandler() {
		public void markLoaded(AdInstance instance) { events.add("markLoaded " + instance); }
		public void onClosed(AdInstance instance) { events.add("closed " + instance); }
		public void onFailedToLoad(AdInstance instance, int errorCode) { events.add("failed " + errorCode + " " + instance); }
		public void onLoaded(AdInstance instance) { events.add("loaded " + instance); }
		public void onLeftApplication(AdInstance instance) { events.add("left " + instance); }
		public void onOpened(AdInstance instance) { events.add("opened " + instance); }
	};

	/**
	 * The expected lists read b as loaded, d as opened, c as left, a() as closed and a(3) as a
	 * load failure with code 3, in that order.
	 */
	private static void fireAll(com.google.android.gms.ads.a listener) {
		listener.b();
		listener.d();
		listener.c();
		listener.a();
		listener.a(3);
	}

	@Test
	public void interstitialMarksTheAdLoadedBeforeReportingIt() {
		fireAll(new InterstitialListener(ad, handler));
		assertEquals(List.of("markLoaded ad", "loaded ad", "opened ad", "left ad", "closed ad", "failed 3 ad"), events);
	}

	@Test
	public void rewardedPassesEachEventOn() {
		fireAll(new RewardedListener(ad, handler));
		assertEquals(List.of("loaded ad", "opened ad", "left ad", "closed ad", "failed 3 ad"), events);
	}
}
