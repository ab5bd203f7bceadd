/*
 * Builds a list of articles and opens the reading screen for the one tapped. The article type
 * comes from the intent and defaults to the user's own folder. That case lists the .txt files
 * found there. Each other type reads two string arrays of paths and display names. pathList and
 * nameList are matched by position, so a tap looks up the same index in both lists.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.view.SlowAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文章列表: 自带文集中的文章, 或者 SD 卡 local_english 文件夹下的 txt 文件。点击打开阅读界面
 */
public class LocalEnglishListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private int articleType;
	private List<String> pathList = new ArrayList<String>();
	private List<String> nameList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_english_list);

		// When the intent carries no type, the user's folder is listed.
		articleType = getIntent().getIntExtra(Contexts.ENGLISH_ARTICLE_TYPE,
				Contexts.ENGLISH_ARTICLE_USER_SD);
		if (articleType == Contexts.ENGLISH_ARTICLE_USER_SD) {
			// listFiles returns null when the folder is missing or cannot be read, which leaves
			// both lists empty.
			File[] files = new File(Contexts.PATH).listFiles();
			if (files != null) {
				for (File file : files) {
					// The .txt check ignores case, so NOTES.TXT is listed too; folders are
					// skipped.
					if (file.isFile() && file.getName().toLowerCase().endsWith(".txt")) {
						// Only the file name is stored, not the full path, and it doubles as the
						// display name.
						pathList.add(file.getName());
						nameList.add(file.getName());
					}
				}
			}
		} else {
			// Any type that is not matched below falls back to these two arrays.
			int paths = R.array.english_article_haimingwei;
			int names = R.array.english_article_haimingwei_cn_name;
			if (articleType == Contexts.ENGLISH_ARTICLE_PRIDE_AND_PREJUDICE) {
				paths = R.array.english_article_Pride_and_Prejudice;
				names = R.array.english_article_Pride_and_Prejudice_cn_name;
			} else if (articleType == Contexts.ENGLISH_ARTICLE_SHOPAHOLIC) {
				paths = R.array.english_article_shopaholic;
				names = R.array.english_article_shopaholic_cn_name;
			} else if (articleType == Contexts.ENGLISH_ARTICLE_THREE_MUSKETEERS) {
				paths = R.array.english_article_three_Musketeers;
				names = R.array.english_article_three_Musketeers_cn_name;
			} else if (articleType == Contexts.ENGLISH_ARTICLE_HARRY_POTTER) {
				paths = R.array.english_article_harry_potter;
				names = R.array.english_article_harry_potter_cn_name;
			}
			// The two arrays must be the same length and in the same order, because a tap reads
			// both lists at the same index.
			pathList = Arrays.asList(getResources().getStringArray(paths));
			nameList = Arrays.asList(getResources().getStringArray(names));
		}

		ListView listview = (ListView) findViewById(R.id.word_list);
		listview.setBackgroundColor(Color.WHITE);
		listview.setCacheColorHint(Color.WHITE);
		SlowAdapter adapter = new SlowAdapter(this);
		adapter.setStringContents(nameList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The type goes along with the path and name, so the reading screen receives all three
		// values.
		Intent intent = new Intent(Contexts.ACTION_ENGLISH_TXT_READ_ACTIVITY);
		intent.putExtra(Contexts.ENGLISH_ARTICLE_TYPE, articleType);
		intent.putExtra(Contexts.TXT_PATH, pathList.get(position));
		intent.putExtra(Contexts.TXT_NAME, nameList.get(position));
		startActivity(intent);
	}
}
