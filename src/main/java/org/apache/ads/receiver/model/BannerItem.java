/*
 * Holds one banner from the ad answer. Every field can be set, but only imageUrl can be read back;
 * BannerAdapter reads it to fetch the banner's picture.
 */
package org.apache.ads.receiver.model;

/**
 * One banner: its image address and what it advertises.
 */
public class BannerItem {
	private String imageUrl;
	private String name;
	private String target;
	private String type;
	private String desc;
	private String typeValue;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}
}
