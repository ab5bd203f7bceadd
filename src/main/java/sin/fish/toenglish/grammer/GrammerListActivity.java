/*
 * Shows the grammar topic list from a string array and expands a tapped topic to its sub-entries.
 * On each tap it finds, by reflection over the generated array resource class, the array named
 * after the 1-based position. It then hands those strings and the position to GrammerAdapter and
 * refreshes the list.
 */
package sin.fish.toenglish.grammer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sin.fish.toenglish.R;

public class GrammerListActivity extends Activity {
	private ListView listview;

	private List<String> list = new ArrayList<String>();
	private GrammerInsideAdapter insideAdapter;
	private GrammerAdapter adapter;
	private static final String tag = "GrammerListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grammer_list);

		findViewByIds();

		String[] strings = getResources().getStringArray(
				R.array.english_grammer_name);
		list = Arrays.asList(strings);
		adapter = new GrammerAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(tag, "listView onclick position = " + position);
				// 列表展开或收起处理
				try {
					int temp = position + 1;
					// Arrays are looked up by name because their ids are generated fields;
					// position 0 matches english_grammer_name_1.
					Class<R.array> arrs = R.array.class;
					Field[] fields = arrs.getFields();
					String English_grammer_name = "english_grammer_name_"
							+ temp;
					for (Field field : fields) {
						if (field.getName().equals(English_grammer_name)) {

							String[] strings = getResources()
									.getStringArray(field.getInt(English_grammer_name));
							List<String> inside_list = Arrays.asList(strings);
							insideAdapter = new GrammerInsideAdapter(
									GrammerListActivity.this, inside_list);
							// Tapping the same position again collapses the row, because
							// setClickPosition toggles.
							adapter.setClickPosition(position);
							adapter.setViewContent(inside_list);
							adapter.notifyDataSetChanged();
							listview.setSelection(position);
							break;
						}
					}

				} catch (Exception e) {
					// Errors from reflection or resource lookup are printed, and the tap is
					// otherwise ignored; if no field matches, nothing changes.
					e.printStackTrace();
				}
			}
		});

	}

	private void findViewByIds() {
		listview = (ListView) findViewById(R.id.listview);

	}

}
