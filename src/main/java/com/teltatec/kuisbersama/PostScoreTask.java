/*
 * Sends one score record to the server in the background as a form POST. The JSON object passed to
 * execute is serialized, URL-encoded and sent as the single field json. The response is not read,
 * and the task always yields null.
 */
package com.teltatec.kuisbersama;

import android.os.AsyncTask;
import android.util.Log;

import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

class PostScoreTask extends AsyncTask<JSONObject, Void, JSONObject> {
    final MainActivity activity;
    
    public PostScoreTask(MainActivity activity) {
        super();
        this.activity = activity;
    }
    
    protected JSONObject postScore(JSONObject... params) {
	    JSONObject json = params[0];
	    
	    HttpClient client= new DefaultHttpClient();
	    // The 10000 ms limit applies to establishing the connection.
	    HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); 
	    HttpPost request = new HttpPost(activity.getResources().getString(R.string.post_score));
	    try{
	        // URL-encoding escapes the JSON punctuation; for example, {"skor":5} becomes
	        // json=%7B%22skor%22%3A5%7D.
	        StringEntity se = new StringEntity( "json="+URLEncoder.encode(json.toString(), "UTF-8"));
	        request.addHeader("content-type", "application/x-www-form-urlencoded"); 
	        request.setEntity(se);
	        client.execute(request);
	    }catch(Exception e){
	        Log.e("Error", e.getMessage());
	    }finally{
	        // Shutting down the connection manager releases the client's connections whether or
	        // not the request failed.
	        client.getConnectionManager().shutdown();
	    }
	    
	    return null;
	}
    
    protected void handleResult(JSONObject result) {
    	super.onPostExecute(result);
    }
    
	@Override
	protected JSONObject doInBackground(JSONObject... params) {
		return postScore(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}    
}
