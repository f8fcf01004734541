/*
 * Click handler for a message dialog that dismisses it; the activity reference is kept but onClick
 * does not use it.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.view.View;

class MessageDialogDismissListener implements View.OnClickListener {

	final MainActivity activity;
	private final Dialog dialog;
	
	MessageDialogDismissListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
