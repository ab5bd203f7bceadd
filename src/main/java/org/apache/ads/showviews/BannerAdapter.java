/*
 * Serves banner images to a gallery that scrolls without end. The owner view gives the row height,
 * each position maps back to a banner, and every image URL is fetched on its own thread. Once a
 * download is decoded it goes into images on the UI thread, so later views reuse it without
 * loading it again.
 */
package org.apache.ads.showviews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import org.apache.ads.receiver.model.BannerItem;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endless banner list: position p shows banner p % size, so the gallery can scroll either way from
 * its middle. Images are fetched once each, off the main thread.
 */
class BannerAdapter extends BaseAdapter {

	private final TadView owner;
	private final Activity activity;
	private final List<BannerItem> items;
	/**
	 * Keyed by image URL. A URL is added only after a fetch succeeds, so a failed fetch is tried
	 * again the next time that banner is shown.
	 */
	private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

	BannerAdapter(TadView owner, Activity activity, List<BannerItem> items) {
		this.owner = owner;
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// With no banners the count is 0, so the gallery never calls getItem, where the modulo
		// would divide by zero.
		return items.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 banners, position 7 shows banner 7 % 3 = 1.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on every call and convertView is not reused, so no old image is
		// left on a recycled view.
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.FILL_PARENT, owner.galleryHeight));
		showImage(imageView, ((BannerItem) getItem(position)).getImageUrl());
		return imageView;
	}

	private void showImage(final ImageView imageView, final String imageUrl) {
		if (images.containsKey(imageUrl)) {
			imageView.setImageBitmap(images.get(imageUrl));
			return;
		}
		new Thread() {
			public void run() {
				try {
					InputStream is = new URL(imageUrl).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// The map is written here on the UI thread, the same thread that reads
							// it in showImage.
							images.put(imageUrl, bitmap);
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// On failure the view keeps no image and nothing is cached.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
