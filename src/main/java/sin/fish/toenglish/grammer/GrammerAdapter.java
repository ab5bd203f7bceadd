/*
 * Shows a list of grammar topic titles in which one row at a time can be expanded to show its
 * sub-entries as clickable links that open a text reader. The hosting code first passes the
 * sub-entries with setViewContent and the row index with setClickPosition, then refreshes the
 * list. getView rebuilds the inner views of the expanded row from that list and collapses every
 * other row. Each link carries a key built from the row and entry numbers, which the click handler
 * turns into a text file path and a title for the reader Intent.
 */
package sin.fish.toenglish.grammer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrizo.xx.utils.CustomClickableSpan;

import java.util.List;

import sin.fish.toenglish.R;

public class GrammerAdapter extends BaseAdapter {
	private List<String> contentList;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Index of the expanded row; -1 means no row is expanded.
	 */
	private int clickPosition = -1;
	private static final String tag = "GrammerAdapter";
	/**
	 * Sub-entries of the expanded row, read both by getView and by every link's click handler.
	 */
	private List<String> list;
	private Typeface typeface;

	public GrammerAdapter(Context context, List<String> list) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.contentList = list;

		// 创建一个字体
		typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/segoeui.ttf");
	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Toggles expansion: passing the already expanded index collapses it to -1, and any other
	 * index expands that row instead, so at most one row is open.
	 */
	public void setClickPosition(int position) {
		if (this.clickPosition == position) { // 重复点击收起列表
			this.clickPosition = -1;
		} else {
			this.clickPosition = position;
		}
	}

	public void setViewContent(List<String> strList) {
		list = strList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grammer_list_item, parent,
					false);
			holder = new ViewHolder();
			holder.localTextView = (TextView) convertView
					.findViewById(R.id.text_view);
			holder.localTextView.setTypeface(typeface);
			holder.item_linearLayout = (LinearLayout) convertView
					.findViewById(R.id.item_linearLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.localTextView.setText(contentList.get(position));

		// Only the row matching clickPosition is expanded, and its inner views are rebuilt from
		// list on every bind.
		if (clickPosition > -1 && clickPosition == position) {
			holder.item_linearLayout.setVisibility(View.VISIBLE);
			// 清空view进行刷新
			holder.item_linearLayout.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				TextView textView = (TextView) mInflater.inflate(
						R.layout.grammer_inside_list_item, null, false);
				int temp = position + 1;
				int temp_ = i + 1;
				SpannableString sp = new SpannableString(list.get(i));
				// Keys use 1-based numbers, so row position 2 with entry i 0 gives
				// english_grammer_name_3_1.
				String clickWord = "english_grammer_name_" + temp + "_" + temp_;

				sp.setSpan(new MyURLSpan(clickWord), 0, list.get(i).length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, list.get(i)
						.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				textView.setText(sp);
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				textView.setTypeface(typeface);
				holder.item_linearLayout.addView(textView, i);
			}
		} else {
			// 清空内部列表
			holder.item_linearLayout.removeAllViews();
			holder.item_linearLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView localTextView;
		LinearLayout item_linearLayout;
	}

	private class MyURLSpan extends CustomClickableSpan {
		private String clickWord;
		/**
		 * Paint last passed to updateDrawState, kept so that a click can restyle the link.
		 */
		private TextPaint ds;
		/**
		 * TextView this span last colored blue; a later click on this span resets that view to
		 * black before coloring the clicked one.
		 */
		private TextView tv;

		public void updateDrawState(TextPaint ds) {
			this.ds = ds;
			ds.setUnderlineText(false); // 去掉超链接样式
		}

		MyURLSpan(String word) {
			clickWord = word;
		}

		@Override
		public void onClick(View widget) {
			if (ds != null) {
				ds.setUnderlineText(true);
				ds.setColor(Color.BLUE);
			}

			if (tv == null) {
				tv = (TextView) widget;
				tv.setTextColor(Color.BLUE);
			} else {
				tv.setTextColor(Color.BLACK);
				tv = (TextView) widget;
				tv.setTextColor(Color.BLUE);
			}

			Log.d(tag, " click word = " + clickWord);
			Intent intent = new Intent(
					"sin.fish.toenglish.EnglishTxtReadActivity");
			intent.putExtra("english_article_type", -1);
			intent.putExtra("txt_path", clickWord + ".txt");
			String[] strArr = TextUtils.split(clickWord, "_");
			// Splitting english_grammer_name_3_1 on underscores gives five parts, and part 4 is
			// the 1-based entry number, so 1 becomes index 0 into the current list.
			int id = Integer.valueOf(strArr[4]) - 1;
			intent.putExtra("txt_name", list.get(id));
			context.startActivity(intent);
		}

	}

}
