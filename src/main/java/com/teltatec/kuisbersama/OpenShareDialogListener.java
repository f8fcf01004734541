/*
 * Click handler that delegates to the activity's showShareDialog, so the dialog is built and shown
 * there.
 */
package com.teltatec.kuisbersama;

import android.view.View;

class OpenShareDialogListener implements View.OnClickListener {
	final FirstActivity activity;
	
	OpenShareDialogListener(FirstActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onClick(View v) {
		activity.showShareDialog();		
	}
}
