/*
 * Supplies the entries of one grammar topic to a list, one text line per row. The adapter keeps
 * the list it is given and reads it on every call.
 */
package sin.fish.toenglish.grammer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sin.fish.toenglish.R;

/**
 * 一个语法主题下的条目
 */
public class GrammerInsideAdapter extends BaseAdapter {
	private List<String> contentList;
	private LayoutInflater mInflater;

	public GrammerInsideAdapter(Context context, List<String> list) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentList = list;
	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry's text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast below needs this layout's root view to be a TextView.
			convertView = mInflater.inflate(R.layout.grammer_inside_list_item,
					parent, false);
		}
		((TextView) convertView).setText(contentList.get(position));
		return convertView;
	}
}
