/*
 * Status object handed to a Facebook dialog; its completion and error handlers return without
 * touching the pending call, the data bundle or the activity.
 */
package com.teltatec.kuisbersama;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.PendingCall;

class FacebookDialogCallback implements FacebookDialog.Callback {

	final MainActivity activity;

	FacebookDialogCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(PendingCall pendingCall, Bundle data) {
	}

	@Override
	public void onError(PendingCall pendingCall, Exception error, Bundle data) {
	}

}
