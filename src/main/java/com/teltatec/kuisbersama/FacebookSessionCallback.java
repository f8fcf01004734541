/*
 * Reacts to Facebook session changes: once the session is open, it asks the active session for two
 * publish permissions and, in the same call, starts an asynchronous "me" request. That request's
 * callback writes the user's name into the activity's playerName. States where the session is not
 * open do nothing.
 */
package com.teltatec.kuisbersama;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

import java.util.Arrays;
import java.util.List;

class FacebookSessionCallback implements StatusCallback {

	final MainActivity activity;
	
	FacebookSessionCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception) {
        if (session.isOpened()) {
        	List<String> extendedPermissions = Arrays.asList("publish_stream", "publish_actions");
            NewPermissionsRequest newPermissionsRequest = new NewPermissionsRequest(activity, extendedPermissions);
            
            // Both requests go to Session.getActiveSession() rather than the session passed in,
            // and the name request does not wait for the permission result.
            Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
            
        	Request.newMeRequest(Session.getActiveSession(), new FacebookUserNameCallback(this))
        	.executeAsync();
        }
	}

}
