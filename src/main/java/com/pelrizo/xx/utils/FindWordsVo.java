package com.pelrizo.xx.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 辨认单词: 一个释义和四个候选单词
 */
public class FindWordsVo {

	private String trans;
	private String[] words = new String[4];
	private String[] randomWords = new String[4];
	private int index;// 正确答案在 randomWords 中的位置
	/**
	 * -1 means no option has been selected yet.
	 */
	private int selected = -1;

	/**
	 * Expects words[0] to be the correct answer. Shuffles the four words into randomWords and sets
	 * index to the correct answer's new position.
	 */
	public void sordWords() {
		List<String> list = new ArrayList<String>(Arrays.asList(words));
		Collections.shuffle(list);
		randomWords = list.toArray(new String[4]);
		index = list.indexOf(words[0]);
	}

	public String getTrans() {
		return trans;
	}

	public void setTrans(String trans) {
		this.trans = trans;
	}

	public void setWords(String[] words) {
		this.words = words;
	}

	public String[] getRandomWords() {
		return randomWords;
	}

	public int getIndex() {
		return index;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
