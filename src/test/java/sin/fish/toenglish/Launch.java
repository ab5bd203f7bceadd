/*
 * Starts the activity that the package manager names as this package's launcher entry, using the
 * launch intent. It then prints the title and the visible text of the window to standard output.
 * print walks the view tree depth first and skips hidden views with their subtrees. Edit fields
 * print their hint in brackets, non-empty text views print their text, and groups recurse into
 * their children in order.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=Launch): starts the app in Robolectric as
 * Android's launcher does and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("sin.fish.toenglish");
		// The class comes from the launch intent's component, so the start follows the manifest
		// rather than a hardcoded activity.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + start.getSimpleName() + ")");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is tested first because it is also a TextView and would otherwise print its
		// typed text instead of the hint.
		if (view instanceof EditText) {
			System.out.println("[ " + ((EditText) view).getHint() + " ]");
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
