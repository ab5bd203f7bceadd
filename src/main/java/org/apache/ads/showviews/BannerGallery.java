package org.apache.ads.showviews;

import android.content.Context;
import android.widget.Gallery;

/**
 * The banner gallery; one banner fills its width.
 */
class BannerGallery extends Gallery {

	BannerGallery(Context context) {
		super(context);
	}
}
