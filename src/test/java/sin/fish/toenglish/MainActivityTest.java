/*
 * Starts the app twice and checks that the shipped word list was loaded only once. It then clicks
 * each of seven main-screen buttons and resolves the intent each started through the package
 * manager, checking it targets the matching screen class. The buttons and screens arrays are
 * paired by index.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartLoadsTheWordListsAndEachButtonOpensItsScreen() throws Exception {
		// The first start loads the shipped word lists; a later one does not load them again.
		Activity main = Screens.startApp();
		// A second start; had it imported again, the row count below would exceed SHIPPED_WORDS.
		// The sleep gives any such import time to write.
		Screens.startApp();
		Thread.sleep(300);
		assertEquals(Screens.SHIPPED_WORDS, Screens.count("select * from table_words"));

		int[] buttons = { R.id.study_english_article, R.id.study_english_words, R.id.study_plan_main_button,
				R.id.study_english_test, R.id.study_english_listener, R.id.english_grammer, R.id.trans_any_button };
		Class<?>[] screens = { StudyEnglishListActivity.class, WordTypeListActivity.class,
				StudyWordsPlanActivity.class, WordsTestActivity.class, EnglishMP3ListActivity.class,
				sin.fish.toenglish.grammer.GrammerListActivity.class, EnglishTransCnActivity.class };
		((EditText) main.findViewById(R.id.trans_edit)).setText(" sea ");
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes the intent, so each pass sees only the one its own
			// click started.
			Intent intent = shadowOf(main).getNextStartedActivity();
			ResolveInfo info = main.getPackageManager().resolveActivity(intent, 0);
			assertEquals(screens[i].getName(), info.activityInfo.name);
		}
	}
}
