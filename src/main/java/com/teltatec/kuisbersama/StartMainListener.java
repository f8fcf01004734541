/*
 * Click handler that launches MainActivity, the quiz screen, building the intent from the
 * application context.
 */
package com.teltatec.kuisbersama;

import android.content.Intent;
import android.view.View;

class StartMainListener implements View.OnClickListener {
	final FirstActivity activity;
	
	StartMainListener(FirstActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				MainActivity.class);

		activity.startActivity(intent);
	}	
}
