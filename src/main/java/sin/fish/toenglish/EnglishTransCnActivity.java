/*
 * Translates an English word from the intent or the text box, first from the local database and
 * otherwise through Utils.xmlParser, whose result is stored. A MyThread fills the shared vo off
 * the main thread. It posts 0 once the word and meaning are known and 1 once the phrases are, or 2
 * if nothing is found, and mHandler shows each on the main thread. The lookup field is set while a
 * thread runs and cleared on 1 or 2, and the button ignores taps until then.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.saxparser.SaxParserHandler;
import com.pelrizo.xx.saxparser.WordPhrase;
import com.pelrizo.xx.saxparser.WordVo;
import com.pelrizo.xx.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EnglishTransCnActivity extends Activity {

	private EditText en_cn_trans_edit;
	private Button en_cn_trans_any_button;
	private MyDataBase db;
	private WordVo vo;
	private ProgressDialog progressDialog;
	private TextView en_cn_today_study_word;
	private TextView en_cn_today_study_word_trans;
	private TextView en_cn_word_phrase;
	private MyThread lookup;
	/**
	 * Message 0 shows the word, 1 shows the phrases, and 2 shows not found; 1 and 2 end a lookup.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Message 0 leaves lookup set because the same thread is still loading phrases into
			// vo.
			if (msg.what == 0) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Log.d("bbb", "msg.what == 0");
				en_cn_word_phrase.setVisibility(View.VISIBLE);
				en_cn_word_phrase.setText("正在搜索与该单词相关的短语...");
				// An empty ps still shows the brackets, e.g. "word []".
				en_cn_today_study_word.setText(vo.getWord() + " ["
						+ (TextUtils.isEmpty(vo.getPs()) ? "" : vo.getPs())
						+ "]");
				en_cn_today_study_word_trans.setText(vo.getMean());
			} else if (msg.what == 1) {
				Log.d("bbb", "msg.what == 1");
				lookup = null;
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				List<WordPhrase> phrases = vo.getPhrases();
				String str = "";
				// Each phrase adds a numbered entry such as "1,orig" followed by its indented
				// translation; with no phrases str stays empty.
				for (int i = 0; i < phrases.size(); i++) {
					WordPhrase wordPhrase = phrases.get(i);
					str = str + (i + 1) + "," + wordPhrase.getOrig() + "\n  "
							+ wordPhrase.getTrans() + "\n";
				}
				if (TextUtils.isEmpty(str)) {
					str = "没有相关短语...";
				}
				en_cn_word_phrase.setText(str);
			} else if (msg.what == 2) {
				lookup = null;
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				en_cn_today_study_word.setText("没找到相关翻译");
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.english_to_cn_trans);
		initView();
		db = new MyDataBase(this);
		String word = getIntent().getStringExtra("trans_english");
		// Only a non-empty extra starts a lookup, trimmed, with a new vo for the thread to fill.
		if (!TextUtils.isEmpty(word)) {
			vo = new WordVo();
			showProgressDialog();
			lookup = new MyThread(word.trim());
			lookup.start();
		}

	}

	private void initView() {
		en_cn_trans_edit = (EditText) findViewById(R.id.en_cn_trans_edit);
		en_cn_trans_any_button = (Button) findViewById(R.id.en_cn_trans_any_button);
		en_cn_today_study_word = (TextView) findViewById(R.id.en_cn_today_study_word);
		en_cn_today_study_word_trans = (TextView) findViewById(R.id.ten_cn_oday_study_word_trans);
		en_cn_word_phrase = (TextView) findViewById(R.id.en_cn_word_phrase);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/segoeui.ttf");
		en_cn_today_study_word.setTypeface(typeface);
		en_cn_today_study_word_trans.setTypeface(typeface);
		en_cn_word_phrase.setTypeface(typeface);
		en_cn_trans_any_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A lookup still fetching phrases keeps writing vo, so a new one waits for it.
				if (lookup != null) {
					return;
				}
				en_cn_today_study_word.setText("");
				en_cn_today_study_word_trans.setText("");
				en_cn_word_phrase.setText("");
				String word = en_cn_trans_edit.getText().toString();
				if (!TextUtils.isEmpty(word)) {
					vo = new WordVo();
					showProgressDialog();
					lookup = new MyThread(word.trim());
					lookup.start();
				}
			}
		});
	}

	/**
	 * A new dialog is made for each lookup; the handler dismisses whichever one is current.
	 */
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();
	}

	private class MyThread extends Thread {

		private String word;

		public MyThread(String word) {
			this.word = word;
		}

		@Override
		public void run() {
			// id stays 0 unless a word row is found, and phrases are read and stored under it.
			int id = 0;
			Cursor cursorFromDb = DataBaseUtils.getWordsInfoByWord(db, word);
			// A stored word shows at once with message 0, and its phrases follow.
			if (cursorFromDb.getCount() > 0) {
				cursorFromDb.moveToFirst();
				id = cursorFromDb.getInt(cursorFromDb.getColumnIndex("_id"));
				vo.setWord(word);
				vo.setPs(cursorFromDb.getString(cursorFromDb
						.getColumnIndex("word_master")));
				vo.setMean(cursorFromDb.getString(cursorFromDb
						.getColumnIndex("word_trans")));
				if (mHandler != null) {
					mHandler.sendEmptyMessage(0);
				}
			} else {
				SaxParserHandler handler = Utils.xmlParser(word);
				if (handler != null) {
					// vo is replaced by the parser's object, so the WordVo made before the thread
					// started is dropped.
					vo = handler.getWordVo();
					if (vo == null) {
						cursorFromDb.close();
						mHandler.sendEmptyMessage(2);
						return;
					} else {
						if (mHandler != null) {
							// Message 0 goes out before the insert so the word shows without
							// waiting for the database.
							mHandler.sendEmptyMessage(0);
						}
						DataBaseUtils.insertWord(db, vo);
						// Querying again after the insert gives the row's _id for the phrases; if
						// no row comes back, id stays 0.
						Cursor cursorFromDbAgain = DataBaseUtils
								.getWordsInfoByWord(db, word);
						if (cursorFromDbAgain.getCount() > 0) {
							cursorFromDbAgain.moveToFirst();
							id = cursorFromDbAgain.getInt(cursorFromDbAgain
									.getColumnIndex("_id"));
						}
						cursorFromDbAgain.close();
					}
				} else {
					// No answer from the dictionary, e.g. with no network.
					cursorFromDb.close();
					mHandler.sendEmptyMessage(2);
					return;
				}
			}
			Cursor phraseCursor = DataBaseUtils.getPhrasesByWordId(db, id);
			List<WordPhrase> phraseList = new ArrayList<WordPhrase>();
			// Stored phrases are used if present. Otherwise the word is parsed again and each
			// phrase is inserted under id, and a failed parse leaves the list empty so the screen
			// says none were found.
			if (phraseCursor.getCount() > 0) {
				while (phraseCursor.moveToNext()) {
					WordPhrase wordPhrase = new WordPhrase();
					wordPhrase.setOrig(phraseCursor.getString(phraseCursor
							.getColumnIndex("phrase_word_key")));
					wordPhrase.setTrans(phraseCursor.getString(phraseCursor
							.getColumnIndex("phrase_word_mean")));
					phraseList.add(wordPhrase);
				}
			} else {
				SaxParserHandler handler_temp = Utils.xmlParser(vo.getWord());
				if (handler_temp != null) {
					WordVo wordVo = handler_temp.getWordVo();
					if (wordVo != null) {
						phraseList = wordVo.getPhrases();
						for (WordPhrase wordPhrase : phraseList) {
							DataBaseUtils.insertPhrase(db, id,
									wordPhrase.getTrans(),
									wordPhrase.getOrig());
						}
					}
				}
			}
			// Phrases are set before message 1 because the handler reads them from vo.
			vo.setPhrases(phraseList);
			phraseCursor.close();
			cursorFromDb.close();
			if (mHandler != null) {
				mHandler.sendEmptyMessage(1);
			}
		}

	}
}
