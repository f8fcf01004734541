/*
 * Score list screen: it inflates the layout, stores the ListView, and then starts LoadScoresTask,
 * which fills scores and sets the list's adapter.
 */
package com.teltatec.kuisbersama;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ScoreEntry;

public class ScoreActivity extends FragmentActivity {
	ListView listView;
	ArrayList<ScoreEntry> scores;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		
		listView = (ListView)findViewById(R.id.list_score);
		new LoadScoresTask(this).execute();
	}
}
