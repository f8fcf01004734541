/*
 * Receives the "me" response started by FacebookSessionCallback and stores the user's name in the
 * activity's playerName through the parent callback.
 */
package com.teltatec.kuisbersama;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookUserNameCallback implements GraphUserCallback {

	final FacebookSessionCallback parent;
	
	FacebookUserNameCallback(FacebookSessionCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		parent.activity.playerName = user.getName();
	}

}
