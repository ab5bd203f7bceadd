package org.apache.ads.receiver.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of one answer and the base address of their images.
 */
public class BannerSource {
	private String url;
	private List<BannerItem> items = new ArrayList<BannerItem>();

	public void setUrl(String url) {
		this.url = url;
	}

	public List<BannerItem> getItems() {
		return items;
	}
}
