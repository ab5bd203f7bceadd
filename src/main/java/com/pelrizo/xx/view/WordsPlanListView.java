/*
 * Draws a grid of black lines on a white background. allList only decides how many rows of five
 * columns the vertical lines span.
 */
package com.pelrizo.xx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import java.util.List;

public class WordsPlanListView extends View {

	private int screenWidth;
	private int screenHeight;
	List<List<Integer>> allList;
	private int perWidth;
	private int perHeight;
	private int count;
	public WordsPlanListView(Context context, List<List<Integer>> allList,
			int width, int height) {
		super(context);
		screenWidth = width;
		screenHeight = height;
		this.allList = allList;
		this.setBackgroundColor(Color.WHITE);
		// Column width is a fifth of the given width: 500 gives 100.
		perWidth = width/5;
		// Rows of five: 12 lists gives count 3. An empty allList makes count 0, and its one empty
		// row then takes the whole height.
		count = allList.size()/5 + (allList.size()%5==0 ? 0:1);
		Log.d("bbb", " " + " count  ====== " + count);
		perHeight = height/Math.max(count, 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.restore();
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		int h = 5;
		// 22 horizontal lines, 70 pixels apart from y = 5, span the full width whatever count is.
		for(int i=0;i<=21;i++){
			canvas.drawLine(0  , i*70+h, screenWidth, i*70+h, paint);
		}
		int wo =0;
		// Vertical lines at multiples of perWidth run from y = 5 to count*perHeight + 5: height
		// 900 with 3 rows ends them at 905.
		for(int i=0;i<=6;i++){
			canvas.drawLine(i*perWidth+wo  , h, i*perWidth+wo, count*perHeight  + h, paint);
		}
		canvas.save();
		canvas.restore();
	}
}
