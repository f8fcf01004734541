/*
 * Checks the question store built from the bundled database. The first open copies it to
 * TestSupport.DATABASE, and checkUpgrade copies it again only over a copy with an older
 * user_version. Each loaded item has four distinct, non-empty options that include its answer,
 * items whose options are set within one millisecond need not share an order, and Decryptor turns
 * bad input into an empty string. setUp deletes any copy left by an earlier run, so every test
 * starts on the first-open path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.teltatec.kuisbersama.Decryptor;
import com.teltatec.kuisbersama.TestSupport;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {
	private Context context;

	@Before
	public void setUp() {
		TestSupport.prepareDataFolder();
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Counts rows through a fresh helper and closes it even if the count throws.
	 */
	private int rows() {
		DatabaseHelper helper = new DatabaseHelper(context);
		helper.openDatabase();
		try {
			return helper.getItemCount();
		} finally {
			helper.close();
		}
	}

	/**
	 * Edits the copied file directly, past DatabaseHelper, to set up the state that checkUpgrade
	 * then sees.
	 */
	private static void change(String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(TestSupport.DATABASE, null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(sql);
		db.close();
	}

	@Test
	public void assetIsCopiedOnFirstOpenAndRecopiedOnlyOverAnOlderVersion() {
		DatabaseHelper helper = new DatabaseHelper(context);
		assertFalse(new File(TestSupport.DATABASE).exists());
		helper.openDatabase();
		assertEquals(8, helper.getItemCount());
		helper.close();

		// Deleting row 8 leaves user_version as it was, so checkUpgrade keeps the edited copy and
		// only 7 rows remain.
		change("DELETE FROM dbp WHERE id = 8");
		helper.checkUpgrade();
		assertEquals(7, rows());

		// With user_version at 0 the copy counts as older, so checkUpgrade copies the asset again
		// and all 8 rows are back.
		change("PRAGMA user_version = 0");
		helper.checkUpgrade();
		assertEquals(8, rows());
	}

	@Test
	public void optionsAreSplitAndShuffledKeepingAllFour() {
		DatabaseHelper helper = new DatabaseHelper(context);
		helper.openDatabase();
		// Reads language values 0 and 1 for every id from 1 to the item count. The second load of
		// each item checks that a fresh shuffle keeps the same set of four options.
		for (int lang = 0; lang <= 1; lang++) {
			for (int id = 1; id <= helper.getItemCount(); id++) {
				QuizItem item = helper.loadItem(id, lang);
				Set<String> options = new HashSet<String>(Arrays.asList(item.choiceA, item.choiceB, item.choiceC, item.choiceD));
				assertEquals(4, options.size());
				assertFalse(options.contains(""));
				assertTrue(options.contains(item.getAnswer()));
				QuizItem again = helper.loadItem(id, lang);
				assertEquals(options, new HashSet<String>(Arrays.asList(again.choiceA, again.choiceB, again.choiceC, again.choiceD)));
			}
		}
		helper.close();

		// Items whose options are set within the same millisecond are still shuffled each on its own.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(TestSupport.DATABASE, null, SQLiteDatabase.OPEN_READONLY);
		// The raw option text of item 1, from column an, is fed to setOptions below.
		String options = DatabaseUtils.stringForQuery(db, "SELECT an FROM dbp WHERE id = 1", null);
		db.close();
		int sameMillisecond = 0;
		int sameOrder = 0;
		// Repeats until ten pairs have been built within a single millisecond; pairs that cross a
		// millisecond boundary are not counted. Comparing the first three options fixes the fourth
		// as well. The assertion needs at least one of the ten pairs to differ, so two items set
		// in the same millisecond do not always get the same order.
		while (sameMillisecond < 10) {
			long before = System.currentTimeMillis();
			QuizItem one = new QuizItem(context);
			QuizItem two = new QuizItem(context);
			one.setOptions(options);
			two.setOptions(options);
			if (System.currentTimeMillis() == before) {
				sameMillisecond++;
				if ((one.choiceA + one.choiceB + one.choiceC).equals(two.choiceA + two.choiceB + two.choiceC)) {
					sameOrder++;
				}
			}
		}
		assertTrue(sameOrder < sameMillisecond);
	}

	@Test
	public void decryptorGivesEmptyTextForNullShortAndUndecodableInput() {
		// Null, too-short and undecodable inputs each give an empty string instead of an
		// exception.
		assertEquals("", Decryptor.decrypt(context, null));
		assertEquals("", Decryptor.decrypt(context, "abc"));
		assertEquals("", Decryptor.decrypt(context, "abcZZZZ"));
		assertEquals("", Decryptor.decrypt(context, "abc=abc"));
	}
}
