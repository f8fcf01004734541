/*
 * Handles a tap on an answer button by stopping the options and the timer, then comparing the
 * button's label with the current question's answer. A match shows the explanation, moves
 * questionIndex on, adds the question's points and marks the button green; if that was the last
 * question, the end-of-quiz state follows. A mismatch ends the game through showGameOver and marks
 * the button red.
 */
package com.teltatec.kuisbersama;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

class AnswerListener implements View.OnClickListener {

	final MainActivity activity;
	private final ScrollView scrollView;
	
	AnswerListener(MainActivity activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(View view) {
		if (activity.currentQuestion != null) {
			final Button button = ((Button)view);
			// The first three characters of the label are dropped, so only the remainder has to
			// equal getAnswer().
			final String answerText = button.getText().toString().substring(3);

			// Done before the comparison, so the options and the timer are stopped for a right and
			// a wrong answer alike.
			activity.setOptionsEnabled(false);
            activity.cancelTimer();

            if (answerText.equals(activity.currentQuestion.getAnswer())) {
            	activity.resultText.setText("Jawaban Benar");
				activity.resultText.setTextColor(Color.argb(255, 0, 128, 0));
				activity.explanationText.setText(Html.fromHtml(activity.currentQuestion.getExplanation()));
				// NextOrRestartListener matches this exact text to load the next question.
				activity.nextButton.setText("lanjut >>");
				activity.explanationContainer.setVisibility(View.VISIBLE);
				// Raised before the end check: with questionCount 10, answering the question at
				// index 9 makes it 10 and ends the quiz.
				activity.questionIndex = activity.questionIndex + 1;
				activity.addScore(activity.currentQuestion.getPoints());
				button.setBackgroundResource(R.drawable.buttonstyle_benar);
				scrollView.fullScroll(ScrollView.FOCUS_UP);
				scrollView.pageScroll(ScrollView.FOCUS_UP);

				// The same end-of-quiz handling as in RevealAnswerListener, with questionIndex
				// reset to 0.
				if (activity.questionIndex == activity.questionCount) {
					activity.canAnswer = false;
					activity.resultText.setText("Selamat");
					activity.resultText.setTextColor(Color.RED);
					activity.explanationText.setText("Anda telah menyelesaikan semua pertanyaan. Cerdas sekali.");
	            	activity.nextButton.setText("Mulai Lagi");
					activity.explanationContainer.setVisibility(View.VISIBLE);
					activity.questionIndex = 0;
					activity.showResultDialog("Selamat !!!", "Anda mendapat nilai tertinggi: ");
				}
            }
            else {
            	activity.showGameOver("Jawaban Salah", "Anda mendapatkan nilai: ", "Jawaban Salah");
            	button.setBackgroundResource(R.drawable.buttonstyle_salah);
            }
		}
	}

}
