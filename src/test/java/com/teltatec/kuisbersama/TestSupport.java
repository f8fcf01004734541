package com.teltatec.kuisbersama;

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
}
