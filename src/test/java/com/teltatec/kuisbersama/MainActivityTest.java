/*
 * Robolectric tests of a quiz round: play() opens the start menu, clicks play and builds
 * MainActivity from the started intent, keeping both controllers so each screen's life cycle can
 * be driven. Tests choose right or wrong options through TestSupport.option, then check the
 * round's own fields (score, skipsLeft, currentQuestion, the key counter text) and the newest
 * dialog. Between them they cover answering, restarting, high scores, revealing answers, pausing
 * and skipping, the countdown, finishing every question, sharing and the back key.
 */
package com.teltatec.kuisbersama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.teltatec.kuisbersama.TestSupport.option;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<FirstActivity> first;
	private ActivityController<MainActivity> round;

	@Before
	public void setUp() {
		// Runs before each test, ahead of any activity being built.
		TestSupport.prepareDataFolder();
	}

	/** Play from the start menu, as a player does. */
	private MainActivity play() {
		// The start menu controller is kept so a later test can resume it and check the saved high
		// score.
		first = Robolectric.buildActivity(FirstActivity.class).setup();
		first.get().findViewById(R.id.btn_main).performClick();
		Intent intent = shadowOf(first.get()).getNextStartedActivity();
		// MainActivity is built from the menu's intent, so it gets whatever extras the menu sends.
		round = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return round.get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static int backgroundOf(View view) {
		// getCreatedFromResId gives the drawable used as background, which tells the right-answer
		// style from the wrong one.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void roundShowsTheFirstQuestionDecoded() {
		MainActivity activity = play();
		assertFalse(text(activity.getWindow().getDecorView(), R.id.pertanyaan).isEmpty());
		List<String> options = new ArrayList<String>();
		// Every option label starts with a three-character prefix, which substring(3) strips; for
		// example "a. Jakarta" gives "Jakarta", which is then compared with the answer.
		String[] prefixes = {"a. ", "b. ", "c. ", "d. "};
		Button[] buttons = {activity.optionA, activity.optionB, activity.optionC, activity.optionD};
		for (int i = 0; i < 4; i++) {
			assertTrue(buttons[i].getText().toString().startsWith(prefixes[i]));
			options.add(buttons[i].getText().toString().substring(3));
		}
		// The correct answer must be one of the four stripped labels.
		assertTrue(options.contains(activity.currentQuestion.getAnswer()));
		// The progress bar's maximum equals the question's time limit parsed as an int.
		assertEquals(Integer.parseInt(activity.currentQuestion.getTimeLimit()), activity.timerProgress.getMax());
		// The reveal counter starts at 3.
		assertEquals("3", activity.keyText.getText().toString());
	}

	@Test
	public void rightAnswerAddsPointsAndGoesOn() {
		MainActivity activity = play();
		String question = activity.currentQuestion.getQuestion();
		Button right = option(activity, true);
		right.performClick();
		assertEquals("Jawaban Benar", activity.resultText.getText().toString());
		// The score starts at 0, so after one right answer it equals that question's points.
		assertEquals(Integer.parseInt(activity.currentQuestion.getPoints()), activity.score);
		assertFalse(activity.explanationText.getText().toString().isEmpty());
		assertEquals(R.drawable.buttonstyle_benar, backgroundOf(right));
		assertEquals(View.VISIBLE, activity.explanationContainer.getVisibility());

		// Next hides the explanation, loads a different question and enables the options again.
		activity.nextButton.performClick();
		assertEquals(View.GONE, activity.explanationContainer.getVisibility());
		assertNotEquals(question, activity.currentQuestion.getQuestion());
		assertTrue(activity.optionA.isEnabled());
	}

	@Test
	public void wrongAnswerEndsTheRoundAndRestartBeginsAtZero() {
		MainActivity activity = play();
		// A right answer first gives a score above zero when the round is lost.
		option(activity, true).performClick();
		activity.nextButton.performClick();
		Button wrong = option(activity, false);
		wrong.performClick();
		assertEquals("Jawaban Salah", activity.resultText.getText().toString());
		assertEquals(R.drawable.buttonstyle_salah, backgroundOf(wrong));
		Dialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Jawaban Salah", text(dialog.getWindow().getDecorView(), R.id.txt_judul));
		// The dialog shows the same score the activity holds.
		assertEquals(activity.score + "", text(dialog.getWindow().getDecorView(), R.id.txt_skor));

		assertEquals("Mulai Lagi", activity.nextButton.getText().toString());
		// Restart sets the score back to 0 and allows answers again.
		activity.nextButton.performClick();
		assertEquals(0, activity.score);
		assertTrue(activity.canAnswer);
		assertEquals(View.GONE, activity.explanationContainer.getVisibility());
	}

	@Test
	public void newHighScoreIsSavedAndShownOnTheStartMenu() {
		MainActivity activity = play();
		option(activity, true).performClick();
		// The score is read before next is clicked, then compared with the saved high score.
		int score = activity.score;
		activity.nextButton.performClick();
		option(activity, false).performClick();
		View dialog = latestDialog().getWindow().getDecorView();
		assertEquals(score + "", text(dialog, R.id.txt_highscore));
		assertEquals(score, activity.getSharedPreferences(activity.getString(R.string.data), Context.MODE_PRIVATE)
				.getInt(activity.getString(R.string.data2), 0));

		// Resuming the start menu makes it read the saved high score.
		first.pause().resume();
		assertEquals(View.VISIBLE, first.get().findViewById(R.id.highscore_layout).getVisibility());
		assertEquals(score + "", text(first.get().findViewById(android.R.id.content), R.id.highscore));
	}

	@Test
	public void keyRevealsTheAnswerAtMostThreeTimes() {
		MainActivity activity = play();
		// Each reveal lowers the counter, shown as 2, 1 and then 0, and marks the right option
		// with the correct-answer style.
		for (int left = 2; left >= 0; left--) {
			activity.keyText.performClick();
			assertEquals(left + "", activity.keyText.getText().toString());
			assertTrue(activity.resultText.getText().toString().startsWith("Kunci Jawaban: "));
			assertEquals(R.drawable.buttonstyle_benar, backgroundOf(option(activity, true)));
			assertFalse(activity.explanationText.getText().toString().isEmpty());
			activity.nextButton.performClick();
		}
		// A fourth click with 0 left changes nothing: the explanation stays hidden and the options
		// stay enabled.
		activity.keyText.performClick();
		assertEquals(View.GONE, activity.explanationContainer.getVisibility());
		assertTrue(activity.optionA.isEnabled());
	}

	@Test
	public void pauseAndPlayMovesOnAtTheCostOfOneSkip() throws Exception {
		MainActivity activity = play();
		String question = activity.currentQuestion.getQuestion();
		int skips = activity.skipsLeft;
		// Clicking the timer pauses: answers are blocked and the play button appears.
		activity.timerText.performClick();
		assertFalse(activity.optionA.isEnabled());
		assertFalse(activity.canAnswer);
		assertEquals(View.VISIBLE, activity.playButton.getVisibility());

		// Play moves to a new question and costs one skip, which the skip text also shows.
		activity.playButton.performClick();
		assertEquals(View.GONE, activity.playButton.getVisibility());
		assertNotEquals(question, activity.currentQuestion.getQuestion());
		assertEquals(skips - 1, activity.skipsLeft);
		assertEquals("Kesempatan skip pertanyaan: " + (skips - 1), activity.skipText.getText().toString());

		// Leaving and coming back skips too, and every question id stays in the order.
		question = activity.currentQuestion.getQuestion();
		// Pausing and resuming the round also moves on, costing a second skip.
		round.pause().resume();
		assertNotEquals(question, activity.currentQuestion.getQuestion());
		assertEquals(skips - 2, activity.skipsLeft);
		// questionOrder is private; once sorted, it must still hold the ids 1 to 8, so skipping
		// only reorders it.
		java.lang.reflect.Field field = MainActivity.class.getDeclaredField("questionOrder");
		field.setAccessible(true);
		List<Integer> order = new ArrayList<Integer>((List<Integer>) field.get(activity));
		Collections.sort(order);
		assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), order);
	}

	@Test
	public void skipsPastTheBudgetEndTheRound() {
		MainActivity activity = play();
		// Uses up every skip through pause and play.
		while (activity.skipsLeft > 0) {
			activity.timerText.performClick();
			activity.playButton.performClick();
		}
		// One more pause with no skips left opens the no-more-pause dialog and blocks answers.
		activity.timerText.performClick();
		assertEquals("Anda tidak punya kesempatan PAUSE lagi", text(latestDialog().getWindow().getDecorView(), R.id.txt_judul));
		assertFalse(activity.canAnswer);
	}

	@Test
	public void countdownReachingZeroEndsTheRound() {
		MainActivity activity = play();
		int limit = Integer.parseInt(activity.currentQuestion.getTimeLimit());
		// idleFor moves the main looper clock one second past the limit, so the countdown
		// finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(limit + 1));
		assertEquals("0", activity.timerText.getText().toString());
		assertEquals("Waktu Habis.", activity.resultText.getText().toString());
		assertEquals("Waktu Habis", text(latestDialog().getWindow().getDecorView(), R.id.txt_judul));
	}

	@Test
	public void countdownEndsTheRoundWhenItsLastTickStillShowedOne() {
		MainActivity activity = play();
		// The last tick leaves "1" on screen; onFinish must still set 0 and end the round.
		activity.countDownTimer.onTick(1000);
		activity.countDownTimer.onFinish();
		assertEquals("0", activity.timerText.getText().toString());
		assertEquals("Waktu Habis.", activity.resultText.getText().toString());
		assertFalse(activity.optionA.isEnabled());
	}

	@Test
	public void answeringEveryQuestionShowsSelamat() {
		MainActivity activity = play();
		// Next is clicked before every answer except the first; the last right answer reaches
		// questionCount and ends the game.
		for (int i = 0; i < activity.questionCount; i++) {
			if (i > 0) {
				activity.nextButton.performClick();
			}
			option(activity, true).performClick();
		}
		assertEquals("Selamat", activity.resultText.getText().toString());
		assertEquals("Selamat !!!", text(latestDialog().getWindow().getDecorView(), R.id.txt_judul));
		assertEquals("Mulai Lagi", activity.nextButton.getText().toString());
	}

	@Test
	public void sharingTheScoreChecksNetworkAndFacebookApp() {
		MainActivity activity = play();
		option(activity, true).performClick();
		activity.nextButton.performClick();
		option(activity, false).performClick();
		Dialog result = latestDialog();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Offline, the share button closes the result dialog and shows the no-connection message.
		result.findViewById(R.id.btn_share).performClick();
		assertFalse(result.isShowing());
		assertEquals("Koneksi internet tidak tersedia.", text(latestDialog().getWindow().getDecorView(), R.id.txt_pesan));

		shadowOf(connectivity).setActiveNetworkInfo(online);
		// shareScore is called directly because the result dialog is already closed.
		activity.shareScore();
		assertEquals("Aplikasi Facebook belum terinstall.", text(latestDialog().getWindow().getDecorView(), R.id.txt_pesan));

		TestSupport.installFacebook(activity);
		activity.shareScore();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.katana", share.getPackage());
		// With the app installed, the share text includes the round's score.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Saya mendapat nilai " + activity.score + "!"));
	}

	@Test
	public void backAsksBeforeClosingTheRound() {
		MainActivity activity = play();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = latestDialog();
		// Cancel closes the confirm dialog and keeps the round open.
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The confirm button reads "Ya", and clicking it finishes the activity.
		Button yes = latestDialog().findViewById(R.id.btn_ok);
		assertEquals("Ya", yes.getText().toString());
		yes.performClick();
		assertTrue(activity.isFinishing());
	}
}
