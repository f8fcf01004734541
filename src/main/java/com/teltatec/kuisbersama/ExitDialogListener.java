/*
 * Closes the app from a dialog: the dialog is dismissed first, then the activity it belongs to is
 * finished.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener {

	final MainActivity activity;
	private final Dialog dialog;

	ExitDialogListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
		
	}

}
