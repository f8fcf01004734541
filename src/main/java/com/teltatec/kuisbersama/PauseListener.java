/*
 * Pauses the running question: the options and timer are stopped, and the player either loses,
 * when no skips are left, or gets the play button to go on.
 */
package com.teltatec.kuisbersama;

import android.view.View;

class PauseListener implements View.OnClickListener {

	final MainActivity activity;
	
	PauseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A null countDownTimer means no question is being timed, so the tap is ignored.
		if (activity.countDownTimer != null) {
			activity.setOptionsEnabled(false);
        	activity.cancelTimer();

        	if (activity.skipsLeft == 0) {
        		activity.showGameOver("Anda tidak punya kesempatan PAUSE lagi", "Anda mendapatkan nilai: ", "Anda telah melewatkan 5 pertanyaan.");
        	}
        	else {
                // Answering stays off until ResumeListener handles the play button.
                activity.canAnswer = false;
                activity.playButton.setVisibility(View.VISIBLE);
        	}
		}

	}

}
