/*
 * Stand-in for the Facebook SDK 3 FacebookDialog (Facebook sharing can't be had here): present()
 * hands the share to the Facebook app as an ACTION_SEND for result.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {
	private static final int REQUEST_CODE = 0xface;
	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	private final Activity activity;
	private final Intent intent;

	private FacebookDialog(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public PendingCall present() {
		activity.startActivityForResult(intent, REQUEST_CODE);
		return new PendingCall(REQUEST_CODE);
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private String link = "";
		private String caption = "";
		private String description = "";
		private String picture;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			this.picture = picture;
			return this;
		}

		/**
		 * Returns a plain ACTION_SEND intent for the Facebook package with no check that anything
		 * can receive it. The SDK's build() throws when the native share dialog cannot be shown.
		 */
		public FacebookDialog build() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(FACEBOOK_PACKAGE);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, caption);
			intent.putExtra(Intent.EXTRA_TEXT, caption + "\n" + description + "\n" + link);
			intent.putExtra("picture", picture);
			return new FacebookDialog(activity, intent);
		}
	}

	public static class PendingCall {
		private final int requestCode;

		PendingCall(int requestCode) {
			this.requestCode = requestCode;
		}

		public int getRequestCode() {
			return requestCode;
		}
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}
}
