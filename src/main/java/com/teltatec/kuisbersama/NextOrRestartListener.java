/*
 * Shared handler for the next button, choosing the action from its current label. "lanjut >>"
 * loads the next question; "Mulai Lagi" reloads the questions and starts over.
 */
package com.teltatec.kuisbersama;

import android.view.View;
import android.widget.Button;

class NextOrRestartListener implements View.OnClickListener {

	final MainActivity activity;
	
	NextOrRestartListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final Button button = ((Button)view);

		// The labels are set by AnswerListener and RevealAnswerListener, so the text must match
		// theirs exactly; any other label does nothing.
		if (button.getText().toString().equals("lanjut >>")) {
			activity.nextQuestion();
        }
        else if (button.getText().toString().equals("Mulai Lagi")) {
            activity.canAnswer = true;
            activity.loadQuestions();
            activity.nextQuestion();
            
            // The score and the counters of reveals (3) and skips (5) go back to their starting
            // values.
            activity.score = 0;
            activity.revealsLeft = 3;
            activity.skipsLeft = 5;
            activity.skipText.setVisibility(View.GONE);
        }
	}

}
