/*
 * On an opened session, starts an asynchronous "me" request whose FacebookUserCallback stores the
 * user's name in the activity; no permissions are requested here.
 */
package com.teltatec.kuisbersama;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

class FacebookSessionMeCallback implements StatusCallback {

	final MainActivity activity;
	
	FacebookSessionMeCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			Request.newMeRequest(Session.getActiveSession(), new FacebookUserCallback(this))
			.executeAsync();
		}
	}

}
