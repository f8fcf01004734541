/*
 * Robolectric tests of the start menu: setUp builds a fresh, resumed FirstActivity for every test,
 * and each test clicks its buttons, then checks the started intents, the dialogs shown, the
 * high-score line read from shared preferences, the banner text across the life cycle and the
 * Facebook session. Dialogs are read through ShadowDialog.getLatestDialog, so the helpers only see
 * the right dialog when called straight after the click that opens it. signOut runs after every
 * test, so a sign-in made by one test is not left behind for the next.
 */
package com.teltatec.kuisbersama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
	/**
	 * The controller is kept as well as the activity, so tests can pause, resume, stop and destroy
	 * this same instance.
	 */
	private ActivityController<FirstActivity> controller;
	private FirstActivity activity;

	@Before
	public void setUp() {
		TestSupport.prepareDataFolder();
		// setup() takes the activity through create, start and resume, so views, preferences and
		// the interstitial ad are in place before any test body runs.
		controller = Robolectric.buildActivity(FirstActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void signOut() {
		// Tests that call Session.signIn with a name supplier rely on this reset to null, which
		// keeps sign-in from carrying over into later tests.
		Session.signIn(null);
	}

	private Dialog openShareDialog() {
		// The share button opens the share dialog; the newest dialog is returned, which is correct
		// only because nothing else opens in between.
		activity.findViewById(R.id.btn_share_fb).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static String message() {
		// Reads txt_pesan, the message text of the dialog shown after a share attempt fails.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_pesan)).getText().toString();
	}

	private String openedBy(int button) {
		activity.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only the
		// activity started by its own click.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startMenuShowsItsFourButtons() {
		for (int id : new int[] {R.id.btn_main, R.id.btn_skor, R.id.btn_instruksi, R.id.btn_share_fb}) {
			assertTrue(activity.findViewById(id).isShown());
		}
	}

	@Test
	public void highScoreLineShowsOnlyAboveZero() {
		View line = activity.findViewById(R.id.highscore_layout);
		// With no stored high score the line starts hidden.
		assertEquals(View.GONE, line.getVisibility());
		// commit writes synchronously, so the value is stored before the activity resumes.
		activity.getSharedPreferences(activity.getString(R.string.data), Context.MODE_PRIVATE).edit()
				.putInt(activity.getString(R.string.data2), 42).commit();
		// Pausing and resuming makes the activity read the preference again; without this the line
		// would keep its first state.
		controller.pause().resume();
		assertEquals(View.VISIBLE, line.getVisibility());
		assertEquals("42", ((TextView) activity.findViewById(R.id.highscore)).getText().toString());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		assertEquals(MainActivity.class.getName(), openedBy(R.id.btn_main));
		assertEquals(ScoreActivity.class.getName(), openedBy(R.id.btn_skor));
		assertEquals(InstructionActivity.class.getName(), openedBy(R.id.btn_instruksi));
	}

	@Test
	public void instructionsShowTheRulesOnRuledPaper() {
		activity.findViewById(R.id.btn_instruksi).performClick();
		// InstructionActivity is built from the intent the menu started, as a real launch would
		// do.
		Activity instructions = Robolectric.buildActivity(InstructionActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// Takes the first child of the layout root under the content view, which must be the LL
		// page holding the rules.
		View page = ((ViewGroup) ((ViewGroup) instructions.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertTrue(page instanceof LL);
		assertTrue(page.isShown());
		String rules = ((LL) page).getText().toString();
		// The rules must mention the time limit, the three uses and skipping.
		assertTrue(rules.contains("batas waktu") && rules.contains("3 kali") && rules.contains("skip"));
	}

	@Test
	public void facebookShareChecksNetworkThenTheApp() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A null active network makes the app see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Dialog share = openShareDialog();
		share.findViewById(R.id.btn_sharefb).performClick();
		// Offline, the share dialog closes and a message dialog reports the missing connection.
		assertFalse(share.isShowing());
		assertEquals("Koneksi internet tidak tersedia.", message());

		// With the network back but no Facebook app installed, the second check fails, which shows
		// the network is checked first.
		shadowOf(connectivity).setActiveNetworkInfo(online);
		openShareDialog().findViewById(R.id.btn_sharefb).performClick();
		assertEquals("Aplikasi Facebook belum terinstall.", message());
	}

	@Test
	public void facebookShareAsksForASessionAndSharesTheLink() {
		TestSupport.installFacebook(activity);
		openShareDialog().findViewById(R.id.btn_sharefb).performClick();
		// Without a sign-in the session stays closed, yet the share intent is still started.
		assertFalse(Session.getActiveSession().isOpened());
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.katana", share.getPackage());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.link)));
	}

	@Test
	public void otherAppsGetAChooserWithTheLink() {
		openShareDialog().findViewById(R.id.btn_shareapp).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent in EXTRA_INTENT; its text is the fixed prefix
		// followed by the link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Ayo main " + activity.getString(R.string.link), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backShowsTheLoadedInterstitialAndCloses() throws Exception {
		// interstitialAd is private, so it is read through reflection.
		Field field = FirstActivity.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) field.get(activity);
		assertTrue(ad.isLoaded());
		// Back is consumed (true); it shows the loaded ad, which is then no longer loaded, and
		// finishes the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(ad.isLoaded());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerFollowsTheFragmentLifeCycle() {
		// The banner here is a TextView whose text tracks the life-cycle state: loaded, paused and
		// finished.
		TextView banner = activity.findViewById(R.id.adView);
		assertTrue(banner.isShown());
		assertEquals("Iklan (dimuat)", banner.getText().toString());
		controller.pause();
		assertEquals("Iklan (jeda)", banner.getText().toString());
		controller.resume();
		assertEquals("Iklan (dimuat)", banner.getText().toString());
		// Destroy is reached through pause and stop, in the order Android requires.
		controller.pause().stop().destroy();
		assertEquals("Iklan (selesai)", banner.getText().toString());
	}

	@Test
	public void signedInPlayerGetsPublishPermissionsAndNameInTheResultDialog() {
		TestSupport.installFacebook(activity);
		// signIn takes a supplier that returns the player name.
		Session.signIn(() -> "Budi Santoso");
		openShareDialog().findViewById(R.id.btn_sharefb).performClick();
		assertTrue(Session.getActiveSession().isOpened());
		// Sharing while signed in opens the session with exactly these two publish permissions, in
		// this order.
		assertEquals(Arrays.asList("publish_stream", "publish_actions"), Session.getActiveSession().getPermissions());

		activity.findViewById(R.id.btn_main).performClick();
		MainActivity round = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// Idling the main looper runs the posted work that fetches the name before the dialog is
		// shown.
		shadowOf(Looper.getMainLooper()).idle();
		round.showGameOver("Jawaban Salah", "Anda mendapatkan nilai: ", "Jawaban Salah");
		assertEquals("Budi Santoso", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txt_nama)).getText().toString());
	}

	@Test
	public void signingInDuringARoundOpensTheSessionOnShareAndFetchesTheName() {
		TestSupport.installFacebook(activity);
		// The share is tried while signed out, before the round starts.
		openShareDialog().findViewById(R.id.btn_sharefb).performClick();
		activity.findViewById(R.id.btn_main).performClick();
		MainActivity round = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// With no sign-in the round starts with an empty player name.
		assertEquals("", round.playerName);

		Session.signIn(() -> "Sari");
		// shareScore after sign-in opens the session; the idle afterwards lets the name fetch
		// finish and fill playerName.
		round.shareScore();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("publish_stream", "publish_actions"), Session.getActiveSession().getPermissions());
		assertEquals("Sari", round.playerName);
	}
}
