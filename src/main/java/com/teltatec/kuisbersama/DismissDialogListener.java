/*
 * Click handler that dismisses the dialog it was given, so any button in that dialog can close it.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final FirstActivity activity;
	private final Dialog dialog;
    
	DismissDialogListener(FirstActivity activity, Dialog dialog) {
		this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
