/*
 * A hand-drawn slider: a background bitmap is stretched to the view width, with a thumb bitmap
 * drawn at the horizontal offset left. The thumb follows the finger, and its position goes to an
 * OnStarTouchListener on release. Callers pass the bitmaps with setBMP and the size with setSize;
 * until setSize runs, the view measures 0 by 0.
 */
package com.pelrizo.xx.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomSeekBarView extends View {
	private int width;
	private int height;
	private int left;
	private Bitmap seekBarBMP;
	private Bitmap seekBarThumbBMP;
	private Bitmap seekBarIndeterBMP;
	private Paint paint = new Paint();

	private OnStarTouchListener onStarTouchListener;

	public interface OnStarTouchListener {
		void changeLeft(int left);
	}

	public CustomSeekBarView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public void setBMP(Bitmap seekBarBMP, Bitmap seekBarThumbBMP,
			Bitmap seekBarIndeterBMP) {
		this.seekBarBMP = seekBarBMP;
		this.seekBarThumbBMP = seekBarThumbBMP;
		this.seekBarIndeterBMP = seekBarIndeterBMP;
	}

	public void setOnStarTouchListener(OnStarTouchListener onStarTouchListener) {
		this.onStarTouchListener = onStarTouchListener;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		invalidate();
	}

	public void setleft(int left) {
		this.left = left;
		invalidate();
	}

	public int getleft() {
		return left;
	}

	/**
	 * The parent's measure specs are ignored; the view takes exactly the size given to setSize.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.restore();
		if (seekBarBMP != null) {
			// The thumb is drawn at left but no further right than width - 20: with width 300,
			// left 290 puts it at 280.
			if (left < width - 20) {
				// 将整个seekbar背景横向拉伸后绘画
				float restWidth = (float) width
						/ (float) seekBarBMP.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(restWidth, 1f);
				// The background is scaled horizontally by width / bitmap width and cut to its top
				// height rows, so the source bitmap must be at least height pixels tall.
				Bitmap bmp = Bitmap.createBitmap(seekBarBMP, 0, 0,
						seekBarBMP.getWidth(), height, matrix, true);
				canvas.drawBitmap(bmp, 0, 0, paint);
				// 在left位置画上滑块
				canvas.drawBitmap(seekBarThumbBMP, left, 0, paint);
			} else {
				// 将整个seekbar背景横向拉伸后绘画
				float restWidth = (float) width
						/ (float) seekBarBMP.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(restWidth, 1f);
				Bitmap bmp = Bitmap.createBitmap(seekBarBMP, 0, 0,
						seekBarBMP.getWidth(), height, matrix, true);
				canvas.drawBitmap(bmp, 0, 0, paint);
				// 滑块停在最右端
				canvas.drawBitmap(seekBarThumbBMP, width - 20, 0, paint);
			}

		}
		canvas.save();
		canvas.restore();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Down and move set left to the raw, unclamped x and redraw.
			left = (int) x;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// The listener is called only on release, so it must be set before then.
			onStarTouchListener.changeLeft(left);
			break;
		}
		// Returning true claims the gesture, so move and up events keep arriving.
		return true;
	}

}
