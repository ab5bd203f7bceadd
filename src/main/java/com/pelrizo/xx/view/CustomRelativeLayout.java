/*
 * A RelativeLayout built in code that stacks up to three views, any of which may be null. The top
 * view sits at the parent top, the center view has a fixed height below it, and a 70-pixel bottom
 * view is pinned to the parent bottom.
 */
package com.pelrizo.xx.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
	
	private int screenHeight;

	/**
	 * Inflated from XML, the layout adds no children and screenHeight stays 0.
	 */
	public CustomRelativeLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public CustomRelativeLayout(Context context, View topView, View centerView,
			View bottomView) {
		super(context);
		// The context must be an Activity, because the screen height is read from its window
		// manager before any view is placed.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		//屏幕的高度
		screenHeight = dm.heightPixels;
		setContentView(topView, centerView, bottomView);
	}

	private void setContentView(View topView, View centerView, View bottomView) {
		if (topView != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			addView(topView, lp);
		}
		if (centerView != null) {
			// The center height is the screen height minus 70 and 50: an 800-pixel screen gives
			// 680.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT , screenHeight
							- 70
							- 50);
			if (topView == null) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else {
				// Placing the center view BELOW the top view needs topView to carry an id.
				lp.addRule(RelativeLayout.BELOW, topView.getId());
			}
			addView(centerView, lp);
		}
		if (bottomView != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 70);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			addView(bottomView, lp);
			Log.d("aaa", "come here addbottomview");
		}
	}

}
