/*
 * Share-dialog button handler: a click runs FirstActivity.shareApp and then dismisses the dialog
 * passed in at construction.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.view.View;

/**
 * Calls shareApp on FirstActivity, then closes the dialog.
 */
class ShareAppListener implements View.OnClickListener {
	final FirstActivity activity;
	private final Dialog dialog;
    
	ShareAppListener(FirstActivity activity, Dialog dialog) {
		this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		activity.shareApp();
		dialog.dismiss();
	}
}
