/*
 * Drives the banner view under Robolectric in three ways. The first test attaches it to a started
 * activity, polls until the banners are fetched and the gallery and indicator row are built, moves
 * the selection to see the enlarged indicator follow, then clicks close and checks the recorded
 * event. The second points the ads address at a closed port and expects an empty view. The third
 * calls parseBanner directly on handwritten JSON. waitFor idles the main looper between sleeps, so
 * work posted by background threads reaches the views.
 */
package org.apache.ads.showviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;

import org.apache.ads.receiver.model.BannerResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TadViewTest {

	@Test
	public void fetchesBannersShowsTheGalleryAndCloses() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TadView tad = new TadView(activity);
		// About one view in five hides itself at random; this one is to be seen and laid out.
		tad.setVisibility(View.VISIBLE);
		activity.setContentView(tad);
		// gallery is only assigned once the fetch has finished and the views are built, so this is
		// the signal that the banners arrived.
		waitFor(() -> tad.gallery != null);
		// Child 2 is the indicator row: one indicator per banner, so three means three banners
		// came back.
		LinearLayout indicators = (LinearLayout) tad.getChildAt(2);
		assertEquals(3, indicators.getChildCount());
		waitFor(() -> tad.gallery.getSelectedView() != null);
		// The adapter reports Integer.MAX_VALUE items, so the gallery positions are not banner
		// indexes; the indicator checks show which banner is current.
		assertEquals(Integer.MAX_VALUE, tad.gallery.getAdapter().getCount());
		assertSelected(indicators, 0);
		waitFor(() -> ((ImageView) tad.gallery.getSelectedView()).getDrawable() != null);
		tad.gallery.setSelection(tad.gallery.getSelectedItemPosition() + 1);
		// Runs the selection callbacks posted by setSelection, which redraw the indicators.
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(indicators, 1);

		// Child 1 is the close control; clicking it hides the whole view and logs an event.
		tad.getChildAt(1).performClick();
		assertEquals(View.GONE, tad.getVisibility());
		assertEquals("10:toenglish(大图广告)", StatService.events.get(StatService.events.size() - 1));
	}

	@Test
	public void withTheServerDownTheViewStaysEmpty() throws Exception {
		String url = System.getProperty("toenglish.ads_url");
		// Nothing listens on port 1, so the fetch fails at connect time.
		System.setProperty("toenglish.ads_url", "http://localhost:1/ads");
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			TadView tad = new TadView(activity);
			activity.setContentView(tad);
			// Gives the background fetch time to fail before the main looper runs whatever it
			// posted.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(tad.gallery);
			assertEquals(0, tad.getChildCount());
			assertTrue(!activity.isFinishing());
		} finally {
			// Restores the address so later tests in the run reach the real server again.
			System.setProperty("toenglish.ads_url", url);
		}
	}

	@Test
	public void malformedBannerTextKeepsWhatWasReadBeforeTheFault() {
		TadView tad = new TadView(Robolectric.buildActivity(Activity.class).setup().get());
		BannerResponse response = tad.parseBanner("{\"state\":1,\"message\":\"ok\",\"data\":"
				+ "\"{\\\"url\\\":\\\"http://x/\\\",\\\"result\\\":[{\\\"banner_img\\\":\\\"a.png\\\",\\\"banner_name\\\":\\\"A\\\","
				+ "\\\"banner_target\\\":\\\"t\\\",\\\"banner_type\\\":\\\"1\\\",\\\"banner_desc\\\":\\\"d\\\",\\\"banner_type_val\\\":\\\"0\\\"},"
				+ "{\\\"banner_img\\\":\\\"b.png\\\"}]}\"}");
		assertEquals(1, response.getSource().getItems().size());
		assertEquals("http://x/a.png", response.getSource().getItems().get(0).getImageUrl());
		// Text that is not JSON gives an empty item list instead of an exception.
		assertEquals(0, tad.parseBanner("not json").getSource().getItems().size());
	}

	/**
	 * The selected indicator's bitmap is 12 pixels wide and every other one is 8, so width alone
	 * shows which is selected.
	 */
	private static void assertSelected(LinearLayout indicators, int selected) {
		for (int i = 0; i < indicators.getChildCount(); i++) {
			int width = ((BitmapDrawable) ((ImageView) indicators.getChildAt(i)).getDrawable()).getBitmap().getWidth();
			assertEquals("indicator " + i, i == selected ? 12 : 8, width);
		}
	}

	/**
	 * Polls up to 500 times at 20 ms, about ten seconds, and the final assertion reports a timeout
	 * as a test failure.
	 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}
}
