/*
 * Plain holder for an audio track's album and title text and its list of timed content entries;
 * the list starts empty and setMp3TimeContentVoList replaces it.
 */
package com.pelrizo.xx.utils;

import java.util.ArrayList;
import java.util.List;

public class MP3Vo {

	private String al;// 专辑
	private String ti;// 主题
	private List<Mp3TimeContentVo> Mp3TimeContentVoList = new ArrayList<Mp3TimeContentVo>();
	
	public String getAl() {
		return al;
	}
	
	public void setAl(String al) {
		this.al = al;
	}
	
	public String getTi() {
		return ti;
	}
	
	public void setTi(String ti) {
		this.ti = ti;
	}
	
	public List<Mp3TimeContentVo> getMp3TimeContentVoList() {
		return Mp3TimeContentVoList;
	}

	public void setMp3TimeContentVoList(
			List<Mp3TimeContentVo> mp3TimeContentVoList) {
		Mp3TimeContentVoList = mp3TimeContentVoList;
	}
}
