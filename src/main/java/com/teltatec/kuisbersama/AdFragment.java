/*
 * Hosts one banner ad. The layout inflated in onCreateView holds the ad view, and
 * onActivityCreated finds it and starts one load. The pause, resume and destroy callbacks pass the
 * fragment's lifecycle on to that view.
 */
package com.teltatec.kuisbersama;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdFragment extends Fragment
{
	private AdView adView;
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Gets the ad view defined in layout/fragment_ad.xml.
        adView = (AdView) getView().findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_ad, container, false);
    }

    @Override
    public void onDestroy()
    {
        // adView is assigned only in onActivityCreated, so each lifecycle method checks for null
        // before using it.
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (adView != null)
        {
            // The ad is paused before the superclass pause runs, and in onResume it resumes after
            // the superclass resume, so it is active only while the fragment is.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }
}
