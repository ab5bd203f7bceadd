package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.pelrizo.xx.db.MyDataBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Drives the screens as a user does: starts the app from the launcher, follows the intents a
 * screen starts as Android resolves them, and waits for the screens' worker threads.
 */
final class Screens {

	static final int SHIPPED_WORDS = 60;

	/**
	 * Starts the launcher's screen and waits for the first start's word lists to load. The import
	 * thread is waited for before the table is read, as a second connection may not read it while
	 * the import writes.
	 */
	static Activity startApp() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("sin.fish.toenglish");
		Activity main = open(launch);
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread.getClass().getName().startsWith(MainActivity.class.getName() + "$")));
		assertEquals(SHIPPED_WORDS, count("select * from table_words"));
		return main;
	}

	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	static Activity open(Intent intent) throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		ActivityController<?> controller = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** Leaves the screen as the back key does, through onDestroy. */
	static void close(Activity activity) {
		controllers.remove(activity).pause().stop().destroy();
	}

	/** Opens the screen that the last action on this one started. */
	static Activity next(Activity from) throws Exception {
		return open(shadowOf(from).getNextStartedActivity());
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Clicks a button of the dialog shown last, e.g. AlertDialog.BUTTON_POSITIVE. */
	static void clickDialog(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The meaning stored for a word, as the quizzes show it. */
	static String meaning(String word) {
		MyDataBase db = new MyDataBase(RuntimeEnvironment.getApplication());
		Cursor cursor = db.query("select word_trans from table_words where word_key=?", new String[] { word });
		cursor.moveToFirst();
		String meaning = cursor.getString(0);
		cursor.close();
		db.close();
		return meaning;
	}

	static int count(String sql, String... args) {
		MyDataBase db = new MyDataBase(RuntimeEnvironment.getApplication());
		Cursor cursor = db.query(sql, args);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}
}
