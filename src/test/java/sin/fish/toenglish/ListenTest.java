/*
 * Drives the MP3 listening screens end to end. Two empty mp3 files, each with an lrc lyric file,
 * are written under Contexts.PATH, one of them in a subfolder, and Robolectric's media player is
 * told each lasts DURATION ms. The test lists them, opens lesson one, and advances the main
 * looper's clock with play so playback moves, reading the red-marked lyric line through marked. It
 * covers pause and resume, seeking by line tap or seek-bar drag, previous and next with their end
 * toasts, replay after the end, and that leaving the screen stops playback.
 */
package sin.fish.toenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sin.fish.toenglish.Screens.click;
import static sin.fish.toenglish.Screens.waitFor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.view.CustomSeekBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {

	/**
	 * Track length in ms, used both for the media info and for the seek-bar pixel arithmetic
	 * below.
	 */
	private static final int DURATION = 60000;

	@Test
	public void listsEveryMp3AndPlaysItWithItsLines() throws Exception {
		File local = new File(Contexts.PATH);
		track(local, "lesson1", "Book One", "Lesson One");
		track(new File(local, "more"), "lesson2", "Book One", "Lesson Two");

		Activity main = Screens.startApp();
		click(main, R.id.study_english_listener);
		Activity mp3s = Screens.next(main);
		ListView files = (ListView) mp3s.findViewById(R.id.word_list);
		waitFor(() -> files.getAdapter() != null);
		assertEquals(2, files.getAdapter().getCount());
		// The folder listing order is not fixed; first is lesson one's index in the list, 0 or 1.
		int first = ((TextView) files.getChildAt(0).findViewById(R.id.local_item_name)).getText().equals("lesson1.mp3") ? 0 : 1;
		files.performItemClick(files.getChildAt(first), first, first);
		Activity player = Screens.next(mp3s);
		// The title joins the lrc [al:] and [ti:] tags with a space.
		assertEquals("Book One Lesson One", player.getTitle().toString());
		ListView lines = (ListView) player.findViewById(R.id.mp3_text);
		// The three timed lines of the lrc file.
		assertEquals(3, lines.getAdapter().getCount());
		assertEquals("Good morning.", ((TextView) lines.getAdapter().getView(0, null, lines)
				.findViewById(R.id.local_item_name)).getText().toString());

		play(6000);
		waitFor(() -> marked(lines) == 1);

		// Paused, the line stays; played again, it goes on from there.
		click(player, R.id.mp3_play);
		play(10000);
		Thread.sleep(300);
		Screens.idle();
		assertEquals(1, marked(lines));
		click(player, R.id.mp3_play);
		play(10000);
		waitFor(() -> marked(lines) == 2);

		// Tapping a line seeks to it: the mark moves there and stays while that line plays.
		lines.performItemClick(lines.getChildAt(0), 0, 0);
		// The tap seeks to the line's 1.00 s tag and moves the mark at once.
		assertEquals(0, marked(lines));
		play(500);
		Thread.sleep(300);
		Screens.idle();
		assertEquals(0, marked(lines));
		int width = player.getResources().getDisplayMetrics().widthPixels - 20;
		// The seek bar spans width pixels, and DURATION / width is whole ms per pixel. At 1 s the
		// thumb sits near 1000 / that. With a width of 300: 60000 / 300 = 200 ms per pixel, 1000 /
		// 200 = 5 pixels, within 3.
		assertEquals(1000 / (DURATION / width), ((CustomSeekBarView) player.findViewById(R.id.mp3_seekbar)).getleft(), 3);

		// Dragging the seek bar's thumb halfway seeks to the middle of the track.
		CustomSeekBarView seekbar = (CustomSeekBarView) player.findViewById(R.id.mp3_seekbar);
		seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width / 2, 5, 0));
		seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width / 2, 5, 0));
		play(100);
		waitFor(() -> marked(lines) == 2);

		// The list's order is the folder's: lesson one may come first or last.
		int toOther = first == 0 ? R.id.mp3_next : R.id.mp3_pre;
		int back = first == 0 ? R.id.mp3_pre : R.id.mp3_next;
		String[] ends = { "This is the First mp3", "This is the End mp3" };
		click(player, toOther);
		assertEquals("Book One Lesson Two", player.getTitle().toString());
		click(player, toOther);
		// Moving past either end shows a toast instead of changing tracks. If lesson one is first
		// (0), lesson two is last, so the end toast ends[1] shows.
		assertEquals(ends[1 - first], ShadowToast.getTextOfLatestToast());
		click(player, back);
		assertEquals("Book One Lesson One", player.getTitle().toString());
		click(player, back);
		assertEquals(ends[first], ShadowToast.getTextOfLatestToast());

		// Once the last track has ended, play starts it again, and so does a tapped line.
		if (first == 0) {
			click(player, R.id.mp3_next);
		}
		play(DURATION);
		click(player, R.id.mp3_play);
		play(6000);
		waitFor(() -> marked(lines) == 1);
		// Ends the track again before the line tap, checking that a tap also restarts a finished
		// track.
		play(DURATION);
		lines.performItemClick(lines.getChildAt(2), 2, 2);
		assertEquals(2, marked(lines));

		// Leaving the screen stops the track: it no longer plays on to its end.
		Screens.close(player);
		// If the track still played after close, reaching its end could toast, so an unchanged
		// count shows it stopped.
		int toasts = ShadowToast.shownToastCount();
		play(DURATION);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	/**
	 * The mp3 is empty. ShadowMediaPlayer looks up its duration by path, with no preparation
	 * delay. The lrc gives album, title and three lines at 1.00, 5.00 and 15.50 s.
	 */
	private static void track(File folder, String name, String album, String title) throws Exception {
		folder.mkdirs();
		File mp3 = new File(folder, name + ".mp3");
		ReaderTest.write(mp3, "");
		ReaderTest.write(new File(folder, name + ".lrc"), "[al:" + album + "]\n[ti:" + title + "]\n"
				+ "[00:01.00]Good morning.\n[00:05.00]How are you?\n[00:15.50]Fine, thank you.\n");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(DURATION, 0));
	}

	/**
	 * idleFor advances the main looper's simulated clock, running every task that falls due in
	 * that span, so no real time passes.
	 */
	private static void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Builds each row fresh from the adapter and returns the last one drawn in red, or -1 if none
	 * is.
	 */
	private static int marked(ListView lines) {
		ListAdapter adapter = lines.getAdapter();
		int marked = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView line = (TextView) adapter.getView(i, null, lines).findViewById(R.id.local_item_name);
			if (line.getCurrentTextColor() == Color.RED) {
				marked = i;
			}
		}
		return marked;
	}
}
