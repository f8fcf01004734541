/*
 * Stand-in for Google Play Services' AdView (the ad service can't be had here): a plain visible
 * placeholder that serves no ad and shows the state its owner put it in.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private boolean loaded;
	private boolean paused;
	private boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		showState();
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		showState();
	}

	public void pause() {
		paused = true;
		showState();
	}

	public void resume() {
		paused = false;
		showState();
	}

	public void destroy() {
		destroyed = true;
		showState();
	}

	private void showState() {
		setText(destroyed ? "Iklan (selesai)" : !loaded ? "Iklan (belum dimuat)" : paused ? "Iklan (jeda)" : "Iklan (dimuat)");
	}
}
