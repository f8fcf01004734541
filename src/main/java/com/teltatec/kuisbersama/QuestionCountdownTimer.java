package com.teltatec.kuisbersama;

import android.graphics.Color;
import android.os.CountDownTimer;

class QuestionCountdownTimer extends CountDownTimer {
	final MainActivity activity;
	
	QuestionCountdownTimer(MainActivity activity, long startTime, long interval) {
		super(startTime, interval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// The last tick may come with a second still shown, so the finish shows "0" itself.
		activity.timerText.setText("0");
		activity.setOptionsEnabled(false);
		activity.showGameOver("Waktu Habis", "Anda mendapatkan nilai: ", "Waktu Habis.");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds left, truncated; for example, 4999 ms gives 4.
		activity.secondsLeft = (millisUntilFinished / 1000);

		// The bar shows max minus (minutes * 100 + leftover seconds). For example, 75 s left gives
		// 100 + 15 = 115 and 45 s gives 45.
		int progress = 
				(activity.timerProgress.getMax() -
				((int) (activity.secondsLeft / 60 * 100) + 
				(int) (activity.secondsLeft % 60)));
		
		activity.timerProgress.setProgress(progress);
		activity.timerText.setText(activity.secondsLeft + "");
		// From 5 seconds down, the text turns red and the container animates again on every tick.
		if (activity.secondsLeft <= 5) {
			activity.timerText.setTextColor(Color.RED);
			activity.timerContainer.startAnimation(activity.scaleAnimation);
		}

	}
}
