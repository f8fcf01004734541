/*
 * Stand-in for Google Play Services' ad listener, under the obfuscated name the code uses (the ad
 * service can't be had here): every event does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class a {
	/** Closed. */
	public void a() {
	}

	/** Failed to load. */
	public void a(int errorCode) {
	}

	/** Loaded. */
	public void b() {
	}

	/** Left the application. */
	public void c() {
	}

	/** Opened. */
	public void d() {
	}
}
