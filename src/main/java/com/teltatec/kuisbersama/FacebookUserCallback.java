/*
 * Receives the "me" response and copies the user's name into the activity's playerName. A null
 * user leaves playerName as it was.
 */
package com.teltatec.kuisbersama;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements GraphUserCallback {

	final FacebookSessionMeCallback parent;
	
	FacebookUserCallback(FacebookSessionMeCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null) {
			parent.activity.playerName = user.getName();
		}
	}

}
