/*
 * Holds one phrase or example sentence of a word: the source text in orig and its translation in
 * trans.
 */
package com.pelrizo.xx.saxparser;

/**
 * 单词的短语或例句: 原文和译文
 */
public class WordPhrase {

	private String orig;
	private String trans;

	public String getOrig() {
		return orig;
	}

	public void setOrig(String orig) {
		this.orig = orig;
	}

	public String getTrans() {
		return trans;
	}

	public void setTrans(String trans) {
		this.trans = trans;
	}
}
