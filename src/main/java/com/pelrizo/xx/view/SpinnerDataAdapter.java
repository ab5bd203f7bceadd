/*
 * Feeds a spinner from an array of items. The closed spinner and its open list use the platform's
 * two spinner layouts, and each item is shown through its toString.
 */
package com.pelrizo.xx.view;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 下拉框的数据, 如每天的单词个数或词库名称
 */
public class SpinnerDataAdapter extends ArrayAdapter<Object> {

	public SpinnerDataAdapter(Context context, Object[] items) {
		super(context, android.R.layout.simple_spinner_item, items);
		// Without this the open list would use the same compact layout as the closed spinner.
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
