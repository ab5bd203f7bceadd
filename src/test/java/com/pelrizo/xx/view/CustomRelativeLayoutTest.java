/*
 * Robolectric tests for two custom views. One checks the sizes and rules that CustomRelativeLayout
 * puts on its three children and where they land after layout. The other counts and places the
 * lines that WordsPlanListView draws on a recording canvas.
 */
package com.pelrizo.xx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomRelativeLayoutTest {

	@Test
	public void centreFillsTheScreenBetweenTheBarsAndSitsBelowTheTop() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView top = new TextView(activity);
		top.setText("top");
		// The top view needs an id so the centre's BELOW rule can point at it; here the rule must
		// hold 7.
		top.setId(7);
		View centre = new View(activity);
		View bottom = new View(activity);
		CustomRelativeLayout layout = new CustomRelativeLayout(activity, top, centre, bottom);
		assertEquals(3, layout.getChildCount());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centre.getLayoutParams();
		// The centre is given the screen height minus 120 px, and the bottom bar a fixed 70 px
		// pinned to the parent's bottom.
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 120, params.height);
		assertEquals(7, params.getRules()[RelativeLayout.BELOW]);
		params = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
		assertEquals(70, params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		// The top takes its own height, so the centre starts on screen just below it.
		layout.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		// Measuring and laying out at an exact 480 by 800 lets the test check where the views land
		// on screen.
		layout.layout(0, 0, 480, 800);
		assertTrue(top.getBottom() > 0 && top.getBottom() < 800);
		// The centre must start exactly where the top view ends.
		assertEquals(top.getBottom(), centre.getTop());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void planGridRulesFiveColumnsOverTheRowsOfLists() {
		List<List<Integer>> lists = new ArrayList<List<Integer>>();
		for (int i = 0; i < 6; i++) {
			lists.add(Arrays.asList(i + 1));
		}
		// Six lists with one number each, drawn in a view 500 wide and 300 high.
		WordsPlanListView view = new WordsPlanListView(Robolectric.buildActivity(Activity.class).get(), lists, 500, 300);
		Canvas canvas = new Canvas();
		view.draw(canvas);
		// 22 rows ruled every 70 px from y 5, then 7 columns every 100 px down two rows of 150 px.
		ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) Shadow.extract(canvas);
		// 22 row lines plus 7 column lines make 29.
		assertEquals(29, drawn.getLinePaintHistoryCount());
		ShadowCanvas.LinePaintHistoryEvent row = drawn.getDrawnLine(1);
		assertEquals(75f, row.startY, 0);
		assertEquals(500f, row.stopX, 0);
		ShadowCanvas.LinePaintHistoryEvent column = drawn.getDrawnLine(23);
		// The row lines take indices 0 to 21, so index 23 is the second column line, at x 100; it
		// ends at 5 + 2 * 150 = 305.
		assertEquals(100f, column.startX, 0);
		assertEquals(305f, column.stopY, 0);

		// A plan with no lists yet still draws its rows.
		canvas = new Canvas();
		new WordsPlanListView(Robolectric.buildActivity(Activity.class).get(), new ArrayList<List<Integer>>(), 500, 300).draw(canvas);
		// With no lists the count is still 29.
		assertEquals(29, ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLinePaintHistoryCount());
	}
}
