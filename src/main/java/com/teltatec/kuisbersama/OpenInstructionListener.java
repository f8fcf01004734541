/*
 * Click handler that starts InstructionActivity from the given activity, placing the instructions
 * screen on top of it.
 */
package com.teltatec.kuisbersama;

import android.content.Intent;
import android.view.View;

class OpenInstructionListener implements View.OnClickListener {
	final FirstActivity activity;
	
	OpenInstructionListener(FirstActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, InstructionActivity.class);
    	activity.startActivity(intent);			
	}	
}
