/*
 * Main screen. Buttons open each study screen, and the translate button sends the typed word to
 * the translation screen. On every start, a background thread checks whether the words table is
 * empty and, if it is, fills it with the default word list.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.utils.Utils;

/**
 * 主界面: 翻译单词, 以及进入各个学习界面。第一次启动时导入默认的单词表
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private EditText trans_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		trans_edit = (EditText) findViewById(R.id.trans_edit);
		findViewById(R.id.trans_any_button).setOnClickListener(this);
		findViewById(R.id.study_english_article).setOnClickListener(this);
		findViewById(R.id.study_english_words).setOnClickListener(this);
		findViewById(R.id.study_plan_main_button).setOnClickListener(this);
		findViewById(R.id.study_english_test).setOnClickListener(this);
		findViewById(R.id.study_english_listener).setOnClickListener(this);
		findViewById(R.id.english_grammer).setOnClickListener(this);

		// 单词表为空时(第一次启动)在子线程导入默认单词
		new Thread() {
			// This thread opens and closes its own database object, so the screen never waits on
			// the check or the import.
			public void run() {
				MyDataBase db = new MyDataBase(MainActivity.this);
				Cursor cursor = DataBaseUtils.getWordsInfos(db);
				boolean isEmpty = cursor.getCount() == 0;
				// The cursor is closed before the import begins, so it is never left open while
				// the table is written.
				cursor.close();
				if (isEmpty) {
					Utils.setDefaultDataToDB(MainActivity.this, db);
				}
				db.close();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trans_any_button:
			// Spaces around the typed text are removed; if nothing is left, the tap does nothing.
			String word = trans_edit.getText().toString().trim();
			if (!TextUtils.isEmpty(word)) {
				Intent intent = new Intent(Contexts.ACTION_TODAY_ENGLISH_TRANS_CN_ACTIVITY);
				intent.putExtra(Contexts.TRANS_ENGLISH, word);
				startActivity(intent);
			}
			break;
		case R.id.study_english_article:
			// Each of these buttons starts a screen by its action string alone and sends no
			// extras.
			startActivity(new Intent(Contexts.ACTION_STUDY_ENGLISH_LIST_ACTIVITY));
			break;
		case R.id.study_english_words:
			startActivity(new Intent(Contexts.ACTION_WORD_LIST_ACTIVITY));
			break;
		case R.id.study_plan_main_button:
			startActivity(new Intent(Contexts.ACTION_STUDY_WORDS_PLAN_ACTIVITY));
			break;
		case R.id.study_english_test:
			startActivity(new Intent(Contexts.ACTION_ENGLISH_TEST_ACTIVITY));
			break;
		case R.id.study_english_listener:
			startActivity(new Intent(Contexts.ACTION_ENGLISH_MP3_LIST_ACTIVITY));
			break;
		case R.id.english_grammer:
			startActivity(new Intent(Contexts.ACTION_GRAMMER_LIST_ACTIVITY));
			break;
		default:
			break;
		}
	}
}
