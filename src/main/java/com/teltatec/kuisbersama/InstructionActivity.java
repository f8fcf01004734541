package com.teltatec.kuisbersama;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the rules of the game on ruled paper (LL).
 */
public class InstructionActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instruction);
	}
}
