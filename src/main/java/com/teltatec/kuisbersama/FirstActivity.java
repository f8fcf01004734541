/*
 * Runs the quiz's start screen: it wires the menu buttons to listener objects, shows the stored
 * high score, and offers sharing either through a plain-text chooser or a Facebook share dialog.
 * Pressing back shows an interstitial ad that was loaded in advance. Facebook work goes through a
 * UiLifecycleHelper that onCreate must create before the resume, pause, save-state, destroy and
 * activity-result callbacks pass events to it. A Facebook share starts in shareOnFacebook, which
 * checks connectivity and whether the app is installed, opens a session if needed, and presents
 * the dialog; the dialog's result comes back through onActivityResult.
 */
package com.teltatec.kuisbersama;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.DatabaseHelper;

public class FirstActivity extends FragmentActivity {

	// DECLARATION ITEM
	private UiLifecycleHelper 	uiLifecycleHelper;

	/**
	 * Each button is looked up once in onCreate and gets its own listener object, which holds this
	 * activity.
	 */
	private ImageButton 		mainButton, scoreButton, instructionButton, shareFbButton;
	private TextView 			highscoreText;
	private LinearLayout		highscoreLayout;

	/**
	 * Created and loaded in onCreate; closeWithAd shows it only if loading has finished.
	 */
	private InterstitialAd 		interstitialAd;
	
	/**
	 * Holds the last value read from preferences in onResume; it stays 0 until the first resume.
	 */
	private int 				highScore = 0;
	private SharedPreferences 	preferences;

	public void showMessageDialog(String message) {
		Dialog dialog = new Dialog(FirstActivity.this);
		// The title is removed before setContentView because requestWindowFeature must be called
		// before content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.general_dialog);

		TextView text = (TextView) dialog.findViewById(R.id.txt_pesan);
		Button button = (Button) dialog.findViewById(R.id.btn_ok);
		text.setText(message);
		// The listener is given the dialog so the OK button can close it.
		button.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}

	public void showShareDialog() {
		final Dialog dialog = new Dialog(FirstActivity.this);
		dialog.setContentView(R.layout.dialog_share);
		dialog.setTitle("Bagikan ke...");

		final Button shareFb = (Button) dialog.findViewById(R.id.btn_sharefb);
		final Button shareOther = (Button) dialog.findViewById(R.id.btn_shareapp);
		
		// Both listeners receive the dialog, so either choice can act on it.
		shareFb.setOnClickListener(new ShareDialogListener(this, dialog));
		shareOther.setOnClickListener(new ShareAppListener(this, dialog));
		
		dialog.show();
	}

	public void shareApp() {
		// ACTION_SEND with text/plain lets any app that accepts text receive the message, and the
		// chooser lists those apps each time instead of using a remembered default.
		Intent shareApp = new Intent(android.content.Intent.ACTION_SEND);
		shareApp.setType("text/plain");		
		String shareMessage = "Ayo main " + getResources().getString(R.string.link);
		shareApp.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kuis Bersama");
		shareApp.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(shareApp, "Bagikan via"));
	}
	
	// ===================================================== FACEBOOK ================================================================
	

	private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check has
        // to come before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	private boolean isFacebookInstalled() {
		try {
			// The package lookup only tests whether the app is present; a missing package throws
			// NameNotFoundException, which becomes false.
			getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void openFacebookSession() {
		Session session = Session.getActiveSession();
		// A session is opened only when none exists or the current one is not open; the true
		// argument allows the login UI to appear.
		if (session == null || !session.isOpened()) {
			Session.openActiveSession(this, true, new PublishPermissionCallback(this));
		}
	}

	public void shareOnFacebook() {		
		
		// The checks run in order: a missing network is reported first even if the app is also
		// missing, and a share is attempted only when both checks pass.
		if(!isNetworkAvailable())
		{
		   showMessageDialog("Koneksi internet tidak tersedia.");
		}
		else if(!isFacebookInstalled())
		{
		   showMessageDialog("Aplikasi Facebook belum terinstall.");
		}
		else
		{
		   openFacebookSession();
		   
		   FacebookDialog facebookDialog = new FacebookDialog.ShareDialogBuilder(this)
		         .setLink(getResources().getString(R.string.link))
		         .setCaption("Kuis Bersama, Kuis Pengetahuan Kita Bersama")
		         .setDescription("Kuis Bersama adalah game trivia dengan banyak pertanyaan-pertanyaan pengetahuan umum Indonesia pada khususnya dan dunia. Uji pengetahuanmu, Segera mainkan gamenya :)")
		         .setPicture("https://fbcdn-photos-g-a.akamaihd.net/hphotos-ak-xpa1/t39.2081-0/p128x128/10574690_1505636629702415_1653710208_n.png")
		         .build();
		   
	      // Tracking the pending call lets uiLifecycleHelper match the result in onActivityResult
	      // and hand it to ShareCallbackListener.
	      uiLifecycleHelper.trackPendingDialogCall(facebookDialog.present());		   
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The active session gets the result first, so a login started by openFacebookSession can
		// complete; then the helper handles any tracked share-dialog result.
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(this, requestCode, resultCode, data);
		}
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, new ShareCallbackListener(this));
	}

	// ===================================================== ADVANCE OPTION ================================================================

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed by returning true, so the default back handling does not also run;
		// every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeWithAd();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	private void initInterstitialAd() {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_interstitial_id));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }
	
	private void closeWithAd() {
        // If the ad has not finished loading, the activity closes without showing it.
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
        // finish() runs whether or not the ad was shown.
        finish();
    }

	// ===================================================== ACTIVITY LIFECYCLE ========================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		// INITIAL
		preferences = getSharedPreferences(getResources().getString(R.string.data), Context.MODE_PRIVATE);

		DatabaseHelper db_update = new DatabaseHelper(getApplicationContext());
		// Called on every creation, before any button is wired up.
		db_update.checkUpgrade();

		mainButton = (ImageButton) findViewById(R.id.btn_main);
		scoreButton = (ImageButton) findViewById(R.id.btn_skor);
		instructionButton = (ImageButton) findViewById(R.id.btn_instruksi);
		shareFbButton = (ImageButton) findViewById(R.id.btn_share_fb);
		highscoreLayout = (LinearLayout) findViewById(R.id.highscore_layout);
		highscoreText = (TextView) findViewById(R.id.highscore);

		// INITIAL FACEBOOK
		uiLifecycleHelper = new UiLifecycleHelper(this, null);
		// Must exist before onResume, onPause, onSaveInstanceState, onDestroy and
		// onActivityResult, which all call it without a null check.
		uiLifecycleHelper.onCreate(savedInstanceState);

		// CLICK BUTTON
		mainButton.setOnClickListener(new StartMainListener(this));
		shareFbButton.setOnClickListener(new OpenShareDialogListener(this));
		scoreButton.setOnClickListener(new OpenScoreListener(this));
		instructionButton.setOnClickListener(new OpenInstructionListener(this));
		
		// Loading starts at creation so the ad has time to be ready before back is pressed.
		initInterstitialAd();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// CHECK SCORE
		highScore = preferences.getInt(getResources().getString(R.string.data2), 0);
		// Reread on every resume so a new high score shows after returning from a
		// game; 0 (the default) or below hides the layout.
		if (highScore > 0) {
			highscoreText.setText("" + highScore);
			highscoreLayout.setVisibility(View.VISIBLE);
		} else {
			highscoreLayout.setVisibility(View.GONE);
		}

		// Paired with deactivateApp in onPause, so app-event logging is active only while this
		// screen is in the foreground.
		AppEventsLogger.activateApp(this);
		uiLifecycleHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiLifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
		uiLifecycleHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiLifecycleHelper.onDestroy();
	}
}
