package com.teltatec.kuisbersama;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test; surefire's default run leaves it out): run with
 * {@code mvn -B test -Dtest=StartApp}. It does the host's part, making the app's data folder as a
 * device would, launches FirstActivity and prints the start menu's visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		new File("/data/data/com.teltatec.kuisbersama").mkdirs();
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		System.out.println("== " + activity.getTitle() + ": start menu ==");
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : "";
		CharSequence words = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
				+ (words == null || words.length() == 0 ? "" : " \"" + words + "\""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
