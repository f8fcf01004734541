/*
 * Facebook dialog callback whose error and completion handlers are both empty, so the outcome of a
 * share has no effect on the activity.
 */
package com.teltatec.kuisbersama;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

class ShareCallbackListener implements FacebookDialog.Callback {
	final FirstActivity activity;
	
	ShareCallbackListener(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	}

	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	}
}
