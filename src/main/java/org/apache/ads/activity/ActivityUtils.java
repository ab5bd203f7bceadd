package org.apache.ads.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * The ad view's settings, read from the application's meta-data in the manifest, and its helpers
 * for images in assets and screen sizes.
 */
public class ActivityUtils {

	/**
	 * "0" always shows the banner, "1" only when ReceiverUtils.isReady; "null" when not set.
	 */
	public static String getAdMode(Context context) {
		return String.valueOf(getMetaData(context, "AD_MODE"));
	}

	public static String getAppId(Context context) {
		return String.valueOf(getMetaData(context, "APP_ID"));
	}

	private static Object getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Returns null when the asset cannot be read.
	 */
	public static Bitmap loadBitmap(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
