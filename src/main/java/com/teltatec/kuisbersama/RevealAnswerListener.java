/*
 * Reveals the correct answer at the cost of one reveal. The options and timer are stopped, the
 * counter drops, the explanation is shown, and the question is scored and counted as done just as
 * for a right answer. The correct button is then found by label and marked green. On the last
 * question the end-of-quiz state replaces the answer text.
 */
package com.teltatec.kuisbersama;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * Reveals the correct answer and its explanation at the cost of one from revealsLeft. The
 * question then counts as done.
 */
class RevealAnswerListener implements View.OnClickListener {

	final MainActivity activity;
	private final ScrollView scrollView;
	
	RevealAnswerListener(MainActivity activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(View v) {
		// With no reveals left the tap does nothing, so the count never goes below zero.
		if (activity.revealsLeft > 0) {
			activity.setOptionsEnabled(false);
            activity.cancelTimer();

            activity.revealsLeft = activity.revealsLeft - 1;
            // keyText shows the count left after this use, e.g. 3 becomes 2.
            activity.keyText.setText(activity.revealsLeft + "");

			activity.explanationText.setText(Html.fromHtml(activity.currentQuestion.getExplanation()));
			activity.nextButton.setText("lanjut >>");
			activity.explanationContainer.setVisibility(View.VISIBLE);
			// Revealing scores like a right answer: the points are added and questionIndex moves
			// on.
			activity.questionIndex = activity.questionIndex + 1;
			activity.addScore(activity.currentQuestion.getPoints());

			scrollView.fullScroll(ScrollView.FOCUS_UP);
			scrollView.pageScroll(ScrollView.FOCUS_UP);

			Button rightAnswer;

			// Each label loses its first three characters before being compared with the answer,
			// as in AnswerListener.
			if (activity.optionA.getText().toString().substring(3).equals(activity.currentQuestion.getAnswer())) {
				rightAnswer = activity.optionA;
			}
			else if (activity.optionB.getText().toString().substring(3).equals(activity.currentQuestion.getAnswer())) {
				rightAnswer = activity.optionB;
			}
			else if (activity.optionC.getText().toString().substring(3).equals(activity.currentQuestion.getAnswer())) {
				rightAnswer = activity.optionC;
			}
			else {
				// D is taken when A, B and C do not match, without a comparison of its own.
				rightAnswer = activity.optionD;
			}

			activity.resultText.setText("Kunci Jawaban: " + rightAnswer.getText());
			activity.resultText.setTextColor(Color.argb(255, 0, 128, 0));
			rightAnswer.setBackgroundResource(R.drawable.buttonstyle_benar);

			// Checked after the answer text is set, so on the last question "Selamat" replaces
			// "Kunci Jawaban".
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
	}

}
