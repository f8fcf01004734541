package com.teltatec.kuisbersama;

import android.view.View;

/**
 * Opens the share dialog on FirstActivity for any view it is attached to.
 */
class ActionClickListener implements View.OnClickListener {
	final FirstActivity activity;
	
	ActionClickListener(FirstActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onClick(View v) {
		activity.showShareDialog();		
	}
}
