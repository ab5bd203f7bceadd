/*
 * A list adapter that shows either plain strings, each with an optional count, or WordVo entries
 * as the word with its bracketed ps and meaning. Rows reuse their child views through a ViewHolder
 * kept in the view tag.
 */
package com.pelrizo.xx.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrizo.xx.saxparser.WordVo;

import java.util.List;

import sin.fish.toenglish.R;

public class SlowAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<String> contentList;

	private List<WordVo> volList;

	private List<Long> wordsCount;

	public SlowAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		wordsCount = null;
		volList = null;
		contentList = null;
	}

	public void setStringContents(List<String> contentList) {
		this.contentList = contentList;
	}

	public void setVoContents(List<WordVo> volList) {
		this.volList = volList;
	}

	public void setWordsCount(List<Long> wordsCount) {
		this.wordsCount = wordsCount;
	}

	@Override
	public int getCount() {
		// contentList wins: when both lists are set, volList is ignored here and in getView.
		if (contentList != null)
			return contentList.size();
		else if (volList != null)
			return volList.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, not the row's data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		TextView localTextView;
		TextView localTextView2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// New rows are inflated and their two text views looked up once; recycled rows carry their
		// holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.local_english_list_item,
					parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.localTextView = (TextView) convertView
					.findViewById(R.id.local_item_name);
			mViewHolder.localTextView2 = (TextView) convertView
					.findViewById(R.id.local_item_tv2);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.localTextView.setTextColor(Color.BLACK);
		if (contentList != null) {
			mViewHolder.localTextView.setText(contentList.get(position));
			// wordsCount is read at the same position, so it needs at least as many entries as
			// contentList.
			if (wordsCount != null) {
				mViewHolder.localTextView2.setVisibility(View.VISIBLE);
				mViewHolder.localTextView2.setText(wordsCount.get(position)
						.toString());
			} else {
				mViewHolder.localTextView2.setVisibility(View.GONE);
			}
		} else if (volList != null) {
			WordVo vo = volList.get(position);
			mViewHolder.localTextView.setText(vo.getWord());
			mViewHolder.localTextView2.setVisibility(View.VISIBLE);
			// A WordVo row shows, e.g., "cat" then " : [kat]" followed by the value of getMean.
			mViewHolder.localTextView2.setText(" : [" + vo.getPs() + "]"
					+ vo.getMean());
		}

		return convertView;
	}

}
