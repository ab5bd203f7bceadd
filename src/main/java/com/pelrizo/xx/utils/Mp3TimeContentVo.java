/*
 * Holds one line of content together with its start time, kept in milliseconds.
 */
package com.pelrizo.xx.utils;

import android.util.Log;

public class Mp3TimeContentVo {

	private int time;//毫秒
	private String content;
	
	public int getTime() {
		return time;
	}
	
	/**
	 * 设置时间是要转换为整型时间
	 * @param tim
	 */
	public void setTime(String tim) {
		
		//形如 分:秒(可带小数)，转换为毫秒
		String[] temps = tim.split(":");
		
		Log.d("bbb", " temps[0]   = " + temps[0]+"  temps[1] = "+temps[1]);
		// The text must contain a colon, or temps[1] does not exist. For example, "1:30.5" gives
		// 1×60000 + 30.5×1000 = 90500 ms.
		Float time =
				Float.valueOf(temps[0])*60*1000 + 
				Float.valueOf(temps[1])*1000;
		
		
		// intValue drops any fraction of a millisecond.
		this.time = time.intValue();
	}
	
	
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
