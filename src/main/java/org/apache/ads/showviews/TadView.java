/*
 * Shows a banner ad inside a RelativeLayout as a swipeable gallery with a row of indicator dots
 * and a close button. Each constructor sets the first visibility from the ad mode and a random
 * draw, then startLoading runs a LoadTask on a new thread. When BannerHandler gets a message with
 * what 1, it stores the result of parseBanner in bannerData and then calls setupGallery, which
 * needs bannerData and context to be set. The handler field is created while the view is
 * constructed, so it is bound to the looper of the constructing thread.
 */
package org.apache.ads.showviews;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;

import org.apache.ads.activity.ActivityUtils;
import org.apache.ads.receiver.ReceiverUtils;
import org.apache.ads.receiver.model.BannerItem;
import org.apache.ads.receiver.model.BannerResponse;
import org.apache.ads.receiver.model.BannerSource;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TadView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Filled by BannerHandler from parseBanner; setupGallery dereferences it, so it must be set
	 * before that call.
	 */
	BannerResponse bannerData;
	Handler handler = new BannerHandler(this);

	/**
	 * Pixel height of the gallery and of the indicator row; setupGallery replaces the starting
	 * 250.
	 */
	int galleryHeight = 250;
	private float density = 1.0f;
	BannerGallery gallery;
	private LinearLayout indicatorLayout;

	/**
	 * Draw in 0..99 made in the constructor; values 0 to 20, which is 21 of the 100, hide the view
	 * whatever the ad mode.
	 */
	private int randomValue = 0;

	Context context;

	public TadView(Context context) {
		super(context);
		// With a null context nothing below runs: visibility is not changed and no loading starts.
		if (null != context) {
			this.randomValue = (int) (Math.random() * 100);
			this.context = context;
			// Hidden first; only mode "0", or mode "1" when ReceiverUtils.isReady is true, makes
			// it visible, and every other mode leaves it hidden.
			setVisibility(View.GONE);

			// Decide visibility from the configured ad mode.
			if (ActivityUtils.getAdMode(context).equals("0")) {
				setVisibility(View.VISIBLE);
			} else if (ActivityUtils.getAdMode(context).equals("1")) {
				if (ReceiverUtils.isReady(context)) {
					setVisibility(View.VISIBLE);
				}
			}

			// Comes after the mode check so the draw wins; e.g. a draw of 15 hides the view even
			// in mode "0".
			if (this.randomValue <= 20) {
				setVisibility(View.GONE);
			}
			// Start loading the ad in the background.
			startLoading();
		}
	}

	public TadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Same visibility rules and loading as the one-argument constructor, used when the view is
		// inflated from XML.
		if (null != context) {
			this.randomValue = (int) (Math.random() * 100);
			this.context = context;
			setVisibility(View.GONE);

			// Decide visibility from the configured ad mode.
			if (ActivityUtils.getAdMode(context).equals("0")) {
				setVisibility(View.VISIBLE);
			} else if (ActivityUtils.getAdMode(context).equals("1")) {
				if (ReceiverUtils.isReady(context)) {
					setVisibility(View.VISIBLE);
				}
			}

			if (this.randomValue <= 20) {
				setVisibility(View.GONE);
			}

			// Start loading the ad in the background.
			startLoading();
		}

	}

	/**
	 * Builds a BannerResponse from the JSON text: state, message, the url of "data", one
	 * BannerItem per "result" entry, and last of all error. A JSONException stops parsing and the
	 * partly filled object is returned, so items read before a missing key are kept; e.g. a reply
	 * without "error" still yields all its items.
	 */
	BannerResponse parseBanner(String jsonString) {
		BannerResponse obj = new BannerResponse();
		try {

			// Set before parsing, so that even a failed parse returns an object whose source is
			// present.
			obj.setSource(new BannerSource());

			JSONObject jObject = new JSONObject(jsonString);
			obj.setState(jObject.getInt("state"));
			obj.setMessage(jObject.getString("message"));
			JSONObject data = new JSONObject(jObject.getString("data"));
			obj.getSource().setUrl(data.getString("url"));
			JSONArray result = data.getJSONArray("result");
			for (int i = 0; i < result.length(); i++) {
				BannerItem item = new BannerItem();
				// The image URL is the data url followed by the trimmed banner_img; e.g. "base/"
				// and " a.png " give "base/a.png".
				item.setImageUrl(data.getString("url")
						+ result.getJSONObject(i).getString("banner_img")
								.trim());
				item.setName(result.getJSONObject(i).getString("banner_name")
						.trim());
				item.setTarget(result.getJSONObject(i)
						.getString("banner_target").trim());
				item.setType(result.getJSONObject(i).getString("banner_type")
						.trim());
				item.setDesc(result.getJSONObject(i).getString("banner_desc")
						.trim());
				item.setTypeValue(result.getJSONObject(i)
						.getString("banner_type_val").trim());

				obj.getSource().getItems().add(item);
			}
			obj.setError(jObject.getString("error"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	private void startLoading() {
		Thread fetchDataThread = new Thread(new LoadTask(this));
		fetchDataThread.start();

	}

	/**
	 * Builds the gallery, the indicator dots and the close button from bannerData and adds them to
	 * this view. context must be an Activity because of the cast for BannerAdapter.
	 */
	final void setupGallery() {
		float scale = context.getResources().getDisplayMetrics().density;
		density = scale;

		// Height is 0 with no items, otherwise 108 dp in pixels; e.g. density 2.0 gives 216 px.
		if (bannerData.getSource().getItems().size() == 0) {

			galleryHeight = 0;
		} else {
			galleryHeight = (int) (108 * scale);
		}
		int count = bannerData.getSource().getItems().size();
		// The array is given to SelectionListener before it is filled; the listener holds the same
		// array, so it sees the ImageViews stored by the loop below.
		final ImageView[] preIndicators = new ImageView[count];
		gallery = new BannerGallery(context);
		RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		gallery.setLayoutParams(galleryParams);

		BannerAdapter adapter = new BannerAdapter(this, (Activity) context,
				bannerData.getSource().getItems());
		gallery.setAdapter(adapter);
		gallery.setSelection(1073741823);
		gallery.setOnItemSelectedListener(new SelectionListener(this, count,
				preIndicators));

		// 构建水平线性布局
		indicatorLayout = new LinearLayout(context);
		// The row is as tall as the gallery, and its gravity puts the dots at the bottom centre of
		// that strip.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, galleryHeight);
		indicatorLayout.setLayoutParams(params);
		indicatorLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// One params object with 5 px margins is shared by every dot.
		margin.setMargins(5, 5, 5, 5);
		for (int i = 0; i < count; i++) {
			ImageView pre = new ImageView(context);
			pre.setLayoutParams(margin);
			preIndicators[i] = pre;
			// Only the first dot starts as selected.
			if (i == 0) {
				preIndicators[i]
						.setImageBitmap(ActivityUtils.loadBitmap(context,
								"htfstudio_indicator_selected.png"));
			} else {
				preIndicators[i]
						.setImageBitmap(ActivityUtils.loadBitmap(context,
								"htfstudio_indicator_indicator.png"));
			}
			indicatorLayout.addView(preIndicators[i]);
		}

		int deleteWidth = 0;
		int deleteHeight = 0;

		// Each width case gives a 30 dp square close button.
		if (ActivityUtils.getScreenWidth(context) < 480) {
			deleteWidth = ActivityUtils.dipToPx(context, 30);
			deleteHeight = ActivityUtils.dipToPx(context, 30);
		} else if (ActivityUtils.getScreenWidth(context) == 480) {
			deleteWidth = ActivityUtils.dipToPx(context, 30);
			deleteHeight = ActivityUtils.dipToPx(context, 30);
		} else if (ActivityUtils.getScreenWidth(context) > 480) {
			deleteWidth = ActivityUtils.dipToPx(context, 30);
			deleteHeight = ActivityUtils.dipToPx(context, 30);
		}

		final ImageView delete = new ImageView(context);
		RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
				deleteWidth, deleteHeight);
		delete.setLayoutParams(deleteParams);

		deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		delete.setImageBitmap(ActivityUtils.loadBitmap(context,
				"htfstudio_delete.png"));
		// Clicks on the close button go to onClick below.
		delete.setOnClickListener(this);

		// Children are added as gallery, close button, indicator row, so later ones are drawn
		// above earlier ones.
		this.addChildView(this.gallery);
		this.addView(delete);
		super.addView(indicatorLayout, params);
	}

	public void addChildView(View childView) {
		super.addView(childView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Hides the whole banner and reports event "10" to StatService with a label built from the app
	 * id.
	 */
	@Override
	public void onClick(View v) {
		setVisibility(View.GONE);
		
		StatService.onEvent(context, "10",ActivityUtils.getAppId(context)+"(大图广告)", 1);

	}

}
