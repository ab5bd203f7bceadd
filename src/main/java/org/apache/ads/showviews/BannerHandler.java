/*
 * Runs on the looper of the thread that built it; a message with what 1 has its "banner" string
 * parsed by the owner, then the gallery built.
 */
package org.apache.ads.showviews;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final TadView owner;

	BannerHandler(TadView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bundle data = msg.getData();
			String t = data.getString("banner");

			this.owner.bannerData = owner.parseBanner(t);
			this.owner.setupGallery();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
