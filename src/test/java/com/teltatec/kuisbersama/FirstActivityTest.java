package com.teltatec.kuisbersama;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
	@Before
	public void setUp() {
		TestSupport.prepareDataFolder();
	}

	@Test
	public void startMenuShowsItsFourButtons() {
		Activity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		for (int id : new int[] {R.id.btn_main, R.id.btn_skor, R.id.btn_instruksi, R.id.btn_share_fb}) {
			assertTrue(activity.findViewById(id).isShown());
		}
	}
}
