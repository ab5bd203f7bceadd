/*
 * Draws a row of nine equal colour blocks. A touch picks the block under the finger, stores its
 * colour, redraws, and passes the colour to mListener if one is set. onDraw outlines the block
 * whose colour equals mColor, so a colour set through setColor that is not in COLORS shows no
 * outline.
 */
package com.pelrizo.xx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 一排色块, 触摸哪一块就选中哪种颜色并通知 mListener; 当前颜色的色块带边框
 */
public class ColorPickerView extends View {

	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED,
			Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
			Color.GRAY };

	public OnColorChangedListener mListener;
	private int mColor = Color.BLACK;
	private Paint paint = new Paint();

	public ColorPickerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public void setColor(int color) {
		mColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each block is an equal share of the width, e.g. 900 px wide gives blocks of 100 px.
		float w = (float) getWidth() / COLORS.length;
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < COLORS.length; i++) {
			paint.setColor(COLORS[i]);
			canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
			if (COLORS[i] == mColor) {
				// The 4 px stroke is drawn 2 px in from each edge, so the whole outline stays
				// inside its block.
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(4);
				paint.setColor(0xFFFF9800);
				canvas.drawRect(i * w + 2, 2, (i + 1) * w - 2, getHeight() - 2, paint);
				// Switches back to FILL so the next blocks are painted solid.
				paint.setStyle(Paint.Style.FILL);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The block under the finger; touches beyond either end pick the nearest block.
		int i = (int) (event.getX() * COLORS.length / getWidth());
		// With a width of 900, a touch at x 450 gives 450*9/900 = 4, so GREEN is picked; x -150
		// gives -1, which clamps to BLACK.
		setColor(COLORS[Math.max(0, Math.min(COLORS.length - 1, i))]);
		if (mListener != null) {
			mListener.colorChanged(mColor);
		}
		// Returning true consumes the touch, so later move events come here too and dragging keeps
		// changing the colour.
		return true;
	}
}
