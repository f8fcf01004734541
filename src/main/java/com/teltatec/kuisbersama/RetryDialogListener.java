package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.view.View;

/**
 * Calls shareApp on FirstActivity, then closes the dialog.
 */
class RetryDialogListener implements View.OnClickListener {
	final FirstActivity activity;
	private final Dialog dialog;
    
	RetryDialogListener(FirstActivity activity, Dialog dialog) {
		this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		activity.shareApp();
		dialog.dismiss();
	}
}
