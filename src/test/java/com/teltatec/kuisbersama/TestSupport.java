package com.teltatec.kuisbersama;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.Button;

import java.io.File;

/**
 * The host's part before each test, as the start does it: the app's data folder exists, and no
 * database copy is left by an earlier run.
 */
public final class TestSupport {
	public static final String DATABASE = "/data/data/com.teltatec.kuisbersama/databases/kuisbersama.db";

	private TestSupport() {
	}

	public static void prepareDataFolder() {
		new File("/data/data/com.teltatec.kuisbersama").mkdirs();
		new File(DATABASE).delete();
	}

	/** Installs the Facebook app that the share paths look for. */
	public static void installFacebook(Context context) {
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		shadowOf(context.getPackageManager()).installPackage(facebook);
	}

	/** The right option of the shown question, or a wrong one. */
	static Button option(MainActivity activity, boolean right) {
		for (Button button : new Button[] {activity.optionA, activity.optionB, activity.optionC, activity.optionD}) {
			if (button.getText().toString().substring(3).equals(activity.currentQuestion.getAnswer()) == right) {
				return button;
			}
		}
		throw new AssertionError("no such option");
	}
}
