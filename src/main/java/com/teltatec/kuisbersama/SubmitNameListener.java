/*
 * Handles the submit button of the name dialog: the score is always shared, saved under the typed
 * name only if the field is not empty, and the dialog is closed either way.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SubmitNameListener implements View.OnClickListener {

	final MainActivity activity;
	private final EditText textField;
	private final Dialog dialog;
	
	SubmitNameListener(MainActivity activity, EditText textField, Dialog dialog) {
		this.activity = activity;
		this.textField = textField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.shareScore();
		
		// Only an empty field is skipped; a name of spaces still counts as given.
		if(textField.getText().toString().length() > 0) {
			activity.saveScore(textField.getText().toString());
		}

		dialog.dismiss();
	}

}
