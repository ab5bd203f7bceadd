/*
 * Fills in the indicator dots for the banner gallery: the dot of the selected banner gets one
 * picture and every other dot gets the other. Both pictures are read from assets once, when the
 * listener is made.
 */
package org.apache.ads.showviews;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.apache.ads.activity.ActivityUtils;

/**
 * Marks the indicator of the selected banner and unmarks the others.
 */
class SelectionListener implements AdapterView.OnItemSelectedListener {

	private final int count;
	private final ImageView[] indicators;
	private final Bitmap selected;
	private final Bitmap unselected;

	SelectionListener(TadView owner, int count, ImageView[] indicators) {
		this.count = count;
		this.indicators = indicators;
		selected = ActivityUtils.loadBitmap(owner.context,
				"htfstudio_indicator_selected.png");
		unselected = ActivityUtils.loadBitmap(owner.context,
				"htfstudio_indicator_indicator.png");
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		for (int i = 0; i < count; i++) {
			// The gallery's position runs without end, so position % count finds the banner. With
			// 4 banners, position 9 marks indicator 1. indicators must hold at least count views.
			indicators[i].setImageBitmap(i == position % count ? selected
					: unselected);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
