package com.pelrizo.xx.saxparser;

/**
 * 单词的一条释义: 词性和意思
 */
public class WordDetail {

	/**
	 * Empty rather than null when no part of speech is given, since callers join it in front of
	 * the meaning.
	 */
	private String pos = "";
	private String acceptation;

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getAcceptation() {
		return acceptation;
	}

	public void setAcceptation(String acceptation) {
		this.acceptation = acceptation;
	}
}
