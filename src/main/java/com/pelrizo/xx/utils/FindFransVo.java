/*
 * Serializable holder for one translation-choice quiz item. trans holds four candidate
 * translations, with the correct one at position 0. sordTrans copies them into randomTrans in
 * shuffled order and records in index where the correct one landed. selected starts at -1, outside
 * the positions 0 to 3.
 */
package com.pelrizo.xx.utils;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 辨认译文
 * 
 */
public class FindFransVo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String word;
	private String ps;
	private String[] trans = new String[4];
	private String[] randomTrans = new String[4];
	private int index;//获取是哪一个对应的 trans
	private int selected = -1;
	
	/**
	 * Needs four non-null entries in trans. It draws random numbers 0–3, keeping unseen ones,
	 * until it has a permutation. For example, draws 2, 2, 0, 3, 1 give [2, 0, 3, 1], so
	 * randomTrans is trans[2], trans[0], trans[3], trans[1] and index is 1.
	 */
	public void sordTrans() {
		
		Random random = new Random();
		List<Integer> randomDatas = new ArrayList<Integer>();
		
		while(randomDatas.size() != 4){
			
			int rm = random.nextInt(4);
			if(!randomDatas.contains(rm)){
				
				randomDatas.add(rm);
			}
		}
		
		for (int i = 0; i < randomDatas.size(); i++) {
			
			int rm_index = randomDatas.get(i);
			randomTrans[i] = trans[rm_index];
			// The correct answer is found by string equality with trans[0], not by position.
			if(randomTrans[i].equals(trans[0])){//说明是正确答案的index
				
				setIndex(i);
			}
			
			Log.d("bbb", " randomTrans = " + randomTrans[i]);
		}
		
		setRandomTrans(randomTrans);
		Log.d("bbb", " randomDatas.size = " + randomDatas.size()+
				"  randomDatas = "+randomDatas+" index = "+index);
	}
	
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
	public String[] getTrans() {
		return trans;
	}
	public void setTrans(String[] trans) {
		this.trans = trans;
	}
	public String[] getRandomTrans() {
		return randomTrans;
	}
	public void setRandomTrans(String[] randomTrans) {
		this.randomTrans = randomTrans;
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
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
