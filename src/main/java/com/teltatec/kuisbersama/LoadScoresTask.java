/*
 * Fetches the score list in the background and shows it on the score screen. A progress dialog
 * that cannot be cancelled appears before the request. The worker thread then fills the activity's
 * scores list from a JSON array of objects with "nama" and "skor". Back on the UI thread, the
 * dialog is dismissed and a ScoreAdapter over that list is set on the activity's ListView.
 */
package com.teltatec.kuisbersama;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpRequester;
import unnamed.ScoreAdapter;
import unnamed.ScoreEntry;

class LoadScoresTask extends AsyncTask<Void, Void, Void> {

	private ProgressDialog progressDialog;
	final ScoreActivity activity;
	
	public LoadScoresTask(ScoreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadScores(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		displayScores(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Mengambil Data Skor...");
        progressDialog.setCancelable(false);
        progressDialog.show();				
	}
	
    /**
     * Runs on the worker thread. activity.scores is replaced only when a response arrives. A JSON
     * error partway through keeps the entries parsed so far. A null response leaves scores as it
     * was, which is still null on a fresh ScoreActivity.
     */
    protected Void loadScores(Void... params) {
		String jsonStr = new HttpRequester().request(activity.getResources().getString(R.string.score_path), 1);
		
        if (jsonStr != null) {
            try {
            	activity.scores = new ArrayList<ScoreEntry>();
                JSONArray jsonArray = new JSONArray(jsonStr);
                for(int i = 0; i < jsonArray.length(); i++){
                   
                	JSONObject jScore = jsonArray.getJSONObject(i);
                	ScoreEntry scoreEntry = new ScoreEntry();
                	scoreEntry.name = jScore.getString("nama");
                	scoreEntry.score = jScore.getInt("skor");
                    
                	activity.scores.add(scoreEntry);
                }
            }
            catch (JSONException e) { }
            
        }
        else {
        	Log.e("ServiceHandler", "Couldn't get any data from the url");
        }
        
        return null;
	}
    
    /**
     * Runs on the UI thread after loadScores, so the adapter sees whatever list the worker left in
     * activity.scores.
     */
    protected void displayScores(Void result) {
		super.onPostExecute(result);
		
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		ScoreAdapter scoreAdapter = new ScoreAdapter(activity, activity.scores, activity.getResources());
		activity.listView.setAdapter(scoreAdapter);
    }
}
