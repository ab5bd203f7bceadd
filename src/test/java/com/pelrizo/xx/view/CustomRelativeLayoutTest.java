package com.pelrizo.xx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomRelativeLayoutTest {

	@Test
	public void centreFillsTheScreenBetweenTheBarsAndSitsBelowTheTop() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View top = new View(activity);
		top.setId(7);
		View centre = new View(activity);
		View bottom = new View(activity);
		CustomRelativeLayout layout = new CustomRelativeLayout(activity, top, centre, bottom);
		assertEquals(3, layout.getChildCount());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centre.getLayoutParams();
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 120, params.height);
		assertEquals(7, params.getRules()[RelativeLayout.BELOW]);
		params = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
		assertEquals(70, params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void planGridRulesFiveColumnsOverTheRowsOfLists() {
		List<List<Integer>> lists = new ArrayList<List<Integer>>();
		for (int i = 0; i < 6; i++) {
			lists.add(Arrays.asList(i + 1));
		}
		WordsPlanListView view = new WordsPlanListView(Robolectric.buildActivity(Activity.class).get(), lists, 500, 300);
		Bitmap bitmap = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888);
		view.layout(0, 0, 500, 400);
		view.draw(new Canvas(bitmap));
		// Rows are ruled every 70 px from y 5; columns every 100 px, down two rows of 150 px.
		assertTrue(Color.red(bitmap.getPixel(250, 75)) < 200);
		assertTrue(Color.red(bitmap.getPixel(100, 200)) < 200);
		assertEquals(Color.WHITE, bitmap.getPixel(50, 200));
		assertEquals(Color.WHITE, bitmap.getPixel(100, 330));
	}
}
