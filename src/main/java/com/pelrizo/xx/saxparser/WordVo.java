package com.pelrizo.xx.saxparser;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个单词: 数据库中的一行, 或者词典返回的结果
 */
public class WordVo {

	private int id;
	private String word;
	private String ps;// 音标
	private String mean;// 释义
	private int type;
	private List<WordDetail> details = new ArrayList<WordDetail>();
	private List<WordPhrase> phrases = new ArrayList<WordPhrase>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getPs() {
		return ps;
	}

	public void setPs(String ps) {
		this.ps = ps;
	}

	/**
	 * A word read from a word list or the dictionary has only details; its meaning is then joined
	 * from them as the words table stores it, e.g. "n.cat;v.run;".
	 */
	public String getMean() {
		if (mean == null) {
			String joined = "";
			for (WordDetail detail : details) {
				joined += detail.getPos() + detail.getAcceptation() + ";";
			}
			return joined;
		}
		return mean;
	}

	public void setMean(String mean) {
		this.mean = mean;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<WordDetail> getDetails() {
		return details;
	}

	public void setDetails(List<WordDetail> details) {
		this.details = details;
	}

	public List<WordPhrase> getPhrases() {
		return phrases;
	}

	public void setPhrases(List<WordPhrase> phrases) {
		this.phrases = phrases;
	}
}
