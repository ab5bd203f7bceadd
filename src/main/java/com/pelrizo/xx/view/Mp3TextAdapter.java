/*
 * Lists lines of text and paints the line at index current red and every other line black.
 * setStringContents swaps in a new list and marks the first line again; setCurrent moves the mark.
 * Both ask the list to redraw, so the red line follows each call.
 */
package com.pelrizo.xx.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sin.fish.toenglish.R;

/**
 * 歌词列表, 正在播放的一行标成红色
 */
public class Mp3TextAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<String> contentList = new ArrayList<String>();
	private int current = 0;

	public Mp3TextAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * New lines start with the first one marked.
	 */
	public void setStringContents(List<String> contentList) {
		// The adapter keeps the caller's list, not a copy, so later changes to that list show up
		// at the next redraw.
		this.contentList = contentList;
		current = 0;
		notifyDataSetChanged();
	}

	public void setCurrent(int current) {
		this.current = current;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.english_mp3_list_item,
					parent, false);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.local_item_name);
		textView.setText(contentList.get(position));
		// Both colours are set on every call, because a reused row may still be red from the line
		// it showed before.
		textView.setTextColor(position == current ? Color.RED : Color.BLACK);
		return convertView;
	}
}
