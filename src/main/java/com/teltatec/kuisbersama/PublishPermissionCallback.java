/*
 * Session status callback: once the session is open, it asks the active Facebook session for
 * publish permissions on behalf of the activity. Closed or failed states, and any exception passed
 * in, are ignored.
 */
package com.teltatec.kuisbersama;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Arrays;
import java.util.List;

class PublishPermissionCallback implements Session.StatusCallback {
	final FirstActivity activity;	
	
	PublishPermissionCallback(FirstActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			List<String> PERMISSIONS = Arrays.asList("publish_stream", "publish_actions");
	        Session.NewPermissionsRequest newPermissionsRequest = new Session
	                .NewPermissionsRequest(activity, PERMISSIONS);
	        Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
		}
	}
}
