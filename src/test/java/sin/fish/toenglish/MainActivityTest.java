package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("sin.fish.toenglish");
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		int[] buttons = { R.id.study_english_article, R.id.study_english_words, R.id.study_plan_main_button,
				R.id.study_english_test, R.id.study_english_listener, R.id.english_grammer, R.id.trans_any_button };
		Class<?>[] screens = { StudyEnglishListActivity.class, WordTypeListActivity.class,
				StudyWordsPlanActivity.class, WordsTestActivity.class, EnglishMP3ListActivity.class,
				sin.fish.toenglish.grammer.GrammerListActivity.class, EnglishTransCnActivity.class };
		((EditText) main.findViewById(R.id.trans_edit)).setText(" sea ");
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			ResolveInfo info = main.getPackageManager().resolveActivity(intent, 0);
			assertEquals(screens[i].getName(), info.activityInfo.name);
		}
	}
}
