/*
 * Holds the parsed ad answer. state, message and error can only be set; source, which holds the
 * banners, is the only field that can be read back.
 */
package org.apache.ads.receiver.model;

/**
 * The ad server's answer as TadView.parseBanner reads it.
 */
public class BannerResponse {
	private int state;
	private String message;
	private String error;
	private BannerSource source;

	public void setState(int state) {
		this.state = state;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setError(String error) {
		this.error = error;
	}

	public BannerSource getSource() {
		return source;
	}

	public void setSource(BannerSource source) {
		this.source = source;
	}
}
