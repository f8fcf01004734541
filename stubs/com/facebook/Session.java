/*
 * Stand-in for the Facebook SDK 3 Session (Facebook sign-in, a service that can't be had here).
 * No login exists: a session opens only when a user is signed in, which nothing but a test's own
 * call to signIn sets; nobody is signed in by default.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static GraphUser signedInUser;
	private static Session activeSession;

	final GraphUser user;
	private final List<String> permissions = new ArrayList<String>();

	private Session(GraphUser user) {
		this.user = user;
	}

	/** Signs a user in; null signs out and clears the active session. Only a test calls this. */
	public static void signIn(GraphUser user) {
		signedInUser = user;
		if (user == null) {
			activeSession = null;
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/** Makes a new active session, open when a user is signed in, and calls back with it. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session(signedInUser);
		SessionState state = activeSession.isOpened() ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED;
		callback.call(activeSession, state, null);
		return activeSession;
	}

	public boolean isOpened() {
		return user != null;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	/** An open session is granted what it asks for; a closed one nothing. */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		if (isOpened()) {
			permissions.addAll(request.permissions);
		}
	}

	/** No login activity exists here, so no result is ever this session's. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}
}
