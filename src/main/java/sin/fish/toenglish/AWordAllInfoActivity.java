/*
 * Shows one dictionary word with its phonetic, meaning and phrases, and lets the user add it to or
 * remove it from the new-word book. onCreate reads the word id and text from the intent, creates
 * MyDataBase and starts MyThread, which queries the database and sends what codes 0 to 3 to
 * mHandler. The handler applies each code to the views on the UI thread. The worker writes vo and
 * id before sending each message, and the handler reads them afterwards. onDestroy closes the
 * database and clears mHandler, which the worker checks before each send.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.saxparser.SaxParserHandler;
import com.pelrizo.xx.saxparser.WordPhrase;
import com.pelrizo.xx.saxparser.WordVo;
import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * single word info, click on the a word.you will get in here.
 * 
 */
public class AWordAllInfoActivity extends Activity implements View.OnClickListener {

	private Handler mHandler;

	private WordVo vo;
	private TextView wordTextView, transTextView, phraseTextView;
	private Button addNewWordbookButton, cancel;
	private MyDataBase db;
	/**
	 * True when the word is in the new-word book; set by messages 2 and 3 and flipped by each
	 * click on the book button.
	 */
	private boolean isNewWord = false;

	/**
	 * Word id from the intent, -1 when missing; MyThread replaces a value below 1 with the _id it
	 * finds for the word.
	 */
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.one_word_info);

		initView();

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 0 shows the word and its phonetic; e.g. word "run" with ps "rʌn" gives
				// "run [rʌn]", and an empty ps gives "run []".
				if (msg.what == 0x00) {
					Log.d("bbb", "msg.what == 0");
					wordTextView.setVisibility(View.VISIBLE);
					setTitle(vo.getWord());
					wordTextView.setText(vo.getWord()
							+ " ["
							+ (TextUtils.isEmpty(vo.getPs()) ? "" : vo.getPs())
							+ "]");
					transTextView.setText(vo.getMean());

				} else if (msg.what == 0x01) {
					Log.d("bbb", "msg.what == 1");

					// Message 1 numbers the phrases from 1, each as number, comma and original,
					// with the translation on an indented line below; when there are none the
					// fallback text is shown.
					List<WordPhrase> wordPhrases = vo.getPhrases();
					String text = "";
					for (int i = 0; i < wordPhrases.size(); i++) {
						WordPhrase wordPhrase = wordPhrases.get(i);
						text = text + (i + 1) + "," + wordPhrase.getOrig()
								+ "\n  " + wordPhrase.getTrans() + "\n";
					}

					if (TextUtils.isEmpty(text)) {
						text = "没有相关短语...";
					}
					phraseTextView.setText(text);
				} else if (msg.what == 0x02) {
					// Messages 2 and 3 carry the book status; the button stays disabled until one
					// of them arrives, so a click cannot act before the status is known.
					isNewWord = true;
					addNewWordbookButton.setEnabled(true);
					addNewWordbookButton
							.setBackgroundResource(R.drawable.add_wordbook2);
				} else if (msg.what == 0x03) {
					isNewWord = false;
					addNewWordbookButton.setEnabled(true);
					addNewWordbookButton
							.setBackgroundResource(R.drawable.add_wordbook1);
				}
			};

		};

		// id and word must be set before the thread starts, since run reads both.
		id = getIntent().getIntExtra("click_word_id", -1);
		word = getIntent().getStringExtra("click_word");
		db = new MyDataBase(this);
		vo = new WordVo();

		MyThread thread = new MyThread();
		thread.start();
	}

	private void initView() {
		addNewWordbookButton = (Button) findViewById(R.id.new_words_book_button);

		addNewWordbookButton.setEnabled(false);
		cancel = (Button) findViewById(R.id.cancel_button);
		wordTextView = (TextView) findViewById(R.id.word_name);
		transTextView = (TextView) findViewById(R.id.word_trans);
		phraseTextView = (TextView) findViewById(R.id.word_phrase);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/segoeui.ttf");
		wordTextView.setTypeface(tf);
		wordTextView.setTextColor(Color.BLACK);
		transTextView.setTypeface(tf);
		transTextView.setTextColor(Color.BLACK);
		phraseTextView.setTypeface(tf);
		phraseTextView.setTextColor(Color.BLACK);

		addNewWordbookButton.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
		db = null;
		// The worker checks this before posting so it does not post after destruction.
		mHandler = null;
	}

	private String word;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.new_words_book_button:
			// Toggles membership: a word already in the book is deleted by id, otherwise it is
			// inserted with type NEW_WORDS_TYPE_2, and the button image and isNewWord follow.
			if (isNewWord) {
				addNewWordbookButton
						.setBackgroundResource(R.drawable.add_wordbook1);
				DataBaseUtils.deleteNewWordById(db, id);
				isNewWord = false;
			} else {
				addNewWordbookButton
						.setBackgroundResource(R.drawable.add_wordbook2);
				DataBaseUtils.insertNewWord(db, id, Contexts.NEW_WORDS_TYPE_2);
				isNewWord = true;
			}
			break;
		case R.id.cancel_button:
			finish();
			break;
		default:
			break;
		}
	}

	private class MyThread extends Thread {
		// Kept from the start, so the lookups go on, on a database opened again, if the screen
		// closes meanwhile.
		private MyDataBase db = AWordAllInfoActivity.this.db;

		@Override
		public void run() {

			// Without a usable id, the first row matching word supplies it; if no row matches, id
			// keeps its value and the later lookups use it.
			if (id < 1) {
				Log.d("bbb", "======= word = " + word);
				Cursor cursor = DataBaseUtils.getWordsInfoByWord(db, word);
				if (cursor.getCount() > 0) {
					Log.d("bbb", "-------------------");
					cursor.moveToFirst();
					id = cursor.getInt(cursor.getColumnIndex("_id"));
					Log.d("bbb", "------------------- id = " + id);
				}
				cursor.close();
			}

			Log.d("bbb", "=========== id = " + id);

			Cursor newWordsCursor = DataBaseUtils.getNewWordsByWordId(db, id);
			if (mHandler != null) {
				// Any new-word row for this id means the word is in the book (message 2); none
				// means it is not (message 3).
				mHandler.sendEmptyMessage(newWordsCursor.getCount() > 0 ? 0x02 : 0x03);
			}
			newWordsCursor.close();

			Cursor wordCursor = DataBaseUtils.getWordsInfoById(db, id);
			// Details and phrases load only when a row exists for id; otherwise only message 2 or
			// 3 and then message 1 are sent.
			if (wordCursor.getCount() > 0) {
				wordCursor.moveToFirst();
				// The shown word comes from the intent; ps is read from word_master and the
				// meaning from word_trans.
				vo.setWord(word);
				vo.setPs(wordCursor.getString(wordCursor
						.getColumnIndex("word_master")));
				vo.setMean(wordCursor.getString(wordCursor
						.getColumnIndex("word_trans")));

				// Sent after vo is filled, so the handler reads the new word, phonetic and
				// meaning.
				if (mHandler != null) {
					mHandler.sendEmptyMessage(0x00);
				}

				Cursor phraseCursor = DataBaseUtils.getPhrasesByWordId(db, id);
				List<WordPhrase> wordPhrases = new ArrayList<WordPhrase>();
				// Stored phrases are used when there are any; otherwise they come from
				// Utils.xmlParser and each is inserted for this id, so a later visit reads them
				// from the database.
				if (phraseCursor.getCount() > 0) {
					while (phraseCursor.moveToNext()) {
						WordPhrase wordPhrase = new WordPhrase();
						wordPhrase.setOrig(phraseCursor.getString(phraseCursor
								.getColumnIndex("phrase_word_key")));
						wordPhrase
								.setTrans(phraseCursor.getString(phraseCursor
										.getColumnIndex("phrase_word_mean")));
						wordPhrases.add(wordPhrase);
					}
				} else {
					SaxParserHandler handler = Utils.xmlParser(word);
					if (handler != null) {
						WordVo wo = handler.getWordVo();
						if (wo != null) {
							wordPhrases = wo.getPhrases();
							for (WordPhrase w : wordPhrases) {
								DataBaseUtils.insertPhrase(db, id, w.getTrans(),
										w.getOrig());
							}
						}
					}
				}

				// Phrases go into vo before message 1 is sent below.
				vo.setPhrases(wordPhrases);
				phraseCursor.close();
			}
			wordCursor.close();

			if (mHandler != null) {
				mHandler.sendEmptyMessage(0x01);
			} else {
				// The screen closed meanwhile: what was opened again is closed here.
				db.close();
			}
		}
	}
}
