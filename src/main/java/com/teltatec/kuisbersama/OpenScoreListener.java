/*
 * Click handler that starts ScoreActivity, which fetches and lists the scores as soon as it is
 * created.
 */
package com.teltatec.kuisbersama;

import android.content.Intent;
import android.view.View;

class OpenScoreListener implements View.OnClickListener {
	final FirstActivity activity;
	
	OpenScoreListener(FirstActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ScoreActivity.class);
    	activity.startActivity(intent);			
	}	
}
