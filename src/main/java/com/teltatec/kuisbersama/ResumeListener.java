/*
 * Ends a pause: hides the play button, allows answering again and skips the paused question
 * instead of resuming it.
 */
package com.teltatec.kuisbersama;

import android.view.View;

class ResumeListener implements View.OnClickListener {
	final MainActivity activity;
	
	ResumeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.playButton.setVisibility(View.GONE);
        activity.canAnswer = true;
        activity.skipQuestion();
	}
}
