/*
 * Click handler that starts the Facebook share through the activity and then dismisses the dialog
 * holding the button.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.view.View;

class ShareDialogListener implements View.OnClickListener {
	final FirstActivity activity;
	private final Dialog dialog;
    
	ShareDialogListener(FirstActivity activity, Dialog dialog) {
		this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		activity.shareOnFacebook();
		dialog.dismiss();
	}
}
