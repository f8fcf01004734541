/*
 * End-to-end tests of posting and reading scores: a LeaderboardServer is started on the post and
 * read paths taken from string resources, rounds are played through the UI and submitted from the
 * result dialog, and ScoreActivity's list is checked. Both helpers poll against a ten-second
 * deadline, because posting and loading finish outside the test's own flow. tearDown stops any
 * server a test left running.
 */
package com.teltatec.kuisbersama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import leaderboard.LeaderboardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HttpRequester;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	private LeaderboardServer server;

	@Before
	public void setUp() {
		TestSupport.prepareDataFolder();
	}

	@After
	public void tearDown() {
		// A test that stops the server itself sets the field to null, so the server is not stopped
		// twice.
		if (server != null) {
			server.stop();
		}
	}

	private static String url(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Plays a round from the start menu: answers right `rights` times, then wrong, and submits the name. */
	private static void playAndSubmit(int rights, String name) throws Exception {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		first.findViewById(R.id.btn_main).performClick();
		MainActivity round = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		// Each right answer is followed by a next click, which loads the following question.
		for (int i = 0; i < rights; i++) {
			TestSupport.option(round, true).performClick();
			round.nextButton.performClick();
		}
		// The wrong answer ends the round and opens the result dialog that holds the name field.
		TestSupport.option(round, false).performClick();
		Dialog result = ShadowDialog.getLatestDialog();
		((EditText) result.findViewById(R.id.txt_nama)).setText(name);
		result.findViewById(R.id.btn_share).performClick();
		long end = System.currentTimeMillis() + 10000;
		// Polls the read path until the submitted name appears; for an empty name contains("") is
		// true at once, so that call does not wait for a post.
		while (!String.valueOf(new HttpRequester().request(url(R.string.score_path), 1)).contains(name)) {
			assertTrue("score not posted", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** Opens the leaderboard from the start menu and waits for its list. */
	private static ScoreActivity openLeaderboard() throws Exception {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		first.findViewById(R.id.btn_skor).performClick();
		Intent intent = shadowOf(first).getNextStartedActivity();
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
		long end = System.currentTimeMillis() + 10000;
		// The adapter stays null until the scores arrive; idling the main looper on every pass
		// lets the posted result reach the list.
		while (scores.listView.getAdapter() == null) {
			assertTrue("no list", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return scores;
	}

	private static String row(ScoreActivity scores, int position) {
		View row = scores.listView.getAdapter().getView(position, null, scores.listView);
		// A row reads as name, a space, then score, for example "Name 0".
		return ((TextView) row.findViewById(R.id.nama)).getText() + " " + ((TextView) row.findViewById(R.id.skor)).getText();
	}

	@Test
	public void scoresPostedFromTheResultDialogShowHighestFirst() throws Exception {
		server = LeaderboardServer.start(url(R.string.post_score), url(R.string.score_path));
		playAndSubmit(0, "Budi");
		// Posts run one after another: an empty name, had it been posted, lands before Ani's score.
		playAndSubmit(1, "");
		playAndSubmit(2, "Ani");

		ScoreActivity scores = openLeaderboard();
		// Three rounds were submitted but only two rows appear, so the empty-name submission is
		// not listed.
		assertEquals(2, scores.listView.getAdapter().getCount());
		assertTrue(row(scores, 0).startsWith("Ani "));
		// The name submitted after two right answers comes first and does not have a zero score.
		assertFalse(row(scores, 0).endsWith(" 0"));
		// Zero right answers before the wrong one leaves a score of 0.
		assertEquals("Budi 0", row(scores, 1));
	}

	@Test
	public void withNoServerTheListStaysEmpty() throws Exception {
		// An answer from before the server went away is not shown again.
		server = LeaderboardServer.start(url(R.string.post_score), url(R.string.score_path));
		playAndSubmit(1, "Budi");
		// Stopped here and set to null so tearDown skips it; the earlier post must not show up.
		server.stop();
		server = null;
		ScoreActivity scores = openLeaderboard();
		ListAdapter adapter = scores.listView.getAdapter();
		// The list is empty, yet the screen stays open instead of finishing.
		assertEquals(0, adapter.getCount());
		assertFalse(scores.isFinishing());
	}
}
