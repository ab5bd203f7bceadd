/*
 * Shows an English text article one page at a time, from a file under Contexts.PATH or an asset
 * under "book/", and turns its linked words into taps that look up translations. A first worker
 * thread counts the file's lines and posts the count to mHandler, which builds one TextView per
 * page in the ViewFlipper. A second thread, InitArticleThread, then passes the stream, mHandler
 * and the current page to Utils.parseEnglishArticle, and page HTML is shown through the handler's
 * code 1. Tapping a link starts a Mythread, which fills the shared lookup fields from the database
 * or the XML parser and reports through code 2 or 3. Horizontal flings move currpage with
 * wrap-around and reload it, the menu dialog edits colours and text size kept in shared
 * preferences, and onDestroy saves the page reached.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.saxparser.SaxParserHandler;
import com.pelrizo.xx.saxparser.WordDetail;
import com.pelrizo.xx.saxparser.WordVo;
import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.utils.CustomClickableSpan;
import com.pelrizo.xx.utils.SharedPreferencesUtils;
import com.pelrizo.xx.utils.Utils;
import com.pelrizo.xx.view.ColorPickerView;
import com.pelrizo.xx.view.OnColorChangedListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class EnglishTxtReadActivity extends Activity implements View.OnClickListener, GestureDetector.OnGestureListener,
		OnColorChangedListener {
	
	/**
	 * With the article's name after it, the key holds the last page read in that article.
	 */
	private static final String PAGE_KEY = "current_page";

	/**
	 * HTML of the page last shown; onFling empties it before the next page loads.
	 */
	String pageHtml = "";
	/**
	 * Total page count, worked out by getTxtLine; it stays 1 when the article fits on one page.
	 */
	int page = 1;
	/**
	 * One-based number of the page shown, restored in onCreate; onFling wraps it from page back to
	 * 1 and from 1 to page.
	 */
	int currpage = 1;
	/**
	 * Created while the activity is constructed on the main thread, so it runs on that thread's
	 * looper; the worker threads reach the views only by sending it messages.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Message codes: 0 closes the loading dialog, 1 carries a page of HTML, 2 a
			// translation as "word [phonetic]<..>meaning", 3 a failed lookup (2 and 3 end a
			// lookup), 4 a new page count to build views for, 5 the file's line count.
			if (msg.what == 0) {
				dialog.dismiss();
			} else if (msg.what == 1) {
				// getTxtLine builds page views with size 20 and black text, so the saved size and
				// colour are applied here to whichever view is current when the HTML arrives.
				contentTextView = (TextView) viewFlipper.getCurrentView();
				contentTextView.setTextSize(textSize);
				contentTextView.setTextColor(frontColor);
				pageHtml = msg.obj.toString();
				// Html.fromHtml turns each <a href> in the page into a URLSpan over its text.
				contentTextView.setText(Html.fromHtml(pageHtml));
				// 接下来的三个的任务就是让textView里的网址文字可以点击
				contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
				CharSequence text = contentTextView.getText();
				if (text instanceof Spannable) {
					int end = text.length();
					Spannable sp = (Spannable) contentTextView.getText();
					URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

					// Each URLSpan is swapped for a MyURLSpan over the same range, carrying the
					// href as the word to look up, so a tap starts a translation instead of
					// following a link; a link with href "run" makes tapping its text look up
					// "run". clearSpans also drops any other styling fromHtml added.
					SpannableStringBuilder style = new SpannableStringBuilder(text);
					style.clearSpans();// should clear old spans
					for (URLSpan url : urls) {
						MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
						style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					contentTextView.setText(style);
				}

			} else if (msg.what == 2) {
				// Clearing the running lookup lets MyURLSpan.onClick accept the next tap.
				lookup = null;
				progressBar.setVisibility(View.GONE);
				firstTrans = msg.obj.toString();
				// The part before the separator is the word with its phonetic in brackets, the
				// part after it the meaning; for "run [rʌn]<..>v.跑" the top line shows "run [rʌn]"
				// and the line below "v.跑".
				String[] objs = TextUtils.split(firstTrans, "<..>");
				// Mythread fills anthorTrans before sending code 2 only when a second form of the
				// word was found; both headings then go on the two choice buttons.
				if (!TextUtils.isEmpty(anthorTrans)) {
					String[] temps = TextUtils.split(anthorTrans, "<..>");
					mutle_mean.setVisibility(View.VISIBLE);
					word_1_button.setText(objs[0]);
					word_2_button.setText(temps[0]);
				} else {
					mutle_mean.setVisibility(View.GONE);
				}
				transTextView.setText(objs[0]);
				transSampleCNTextView.setText(objs[1]);
			} else if (msg.what == 3) {
				// Mythread sends code 3 when its lookup throws; this branch also frees the guard
				// for the next tap.
				lookup = null;
				transTextView.setText("");
				transSampleCNTextView.setText("未找到翻译");
			} else if (msg.what == 4) {
				// Replaces every page view with arg1 new ones in the article font.
				viewFlipper.removeAllViews();

				for (int i = 0; i < msg.arg1; i++) {

					TextView tv = new TextView(EnglishTxtReadActivity.this);
					tv.setTypeface(typeface);
					tv.setTextColor(Color.BLACK);
					viewFlipper.addView(tv, i);
				}
			} else if (msg.what == 5) {
				// Sent by initEnglish's counting thread with the number of lines read.
				getTxtLine(msg.arg1);
			}
		}
	};

	/**
	 * Contexts.ENGLISH_ARTICLE_USER_SD means a file on storage; any other value reads from the
	 * app's assets.
	 */
	private int articleType;
	Typeface typeface;
	private String txtPath;
	/**
	 * The "txt_path" extra: a bare file name that builds txtPath and, after PAGE_KEY, the
	 * preference key for the saved page.
	 */
	private String txtName;
	private TextView article_txt_title;
	private SeekBar reading_setting_seekbar;
	private RadioGroup reading_setting_group;
	private TextView reading_setting_text;
	private LinearLayout txt_read_layout;
	private ScrollView scrollView;
	private TextView transTextView;
	private TextView transSampleCNTextView;

	private RelativeLayout mutle_mean;
	private Button word_1_button;
	private Button word_2_button;
	private Button word_hite_button;


	private TextView article_txt_name;
	private ViewFlipper viewFlipper;
	private TextView contentTextView;

	private ProgressBar progressBar;
	/**
	 * Tapping this area opens the full entry for the chosen candidate.
	 */
	private RelativeLayout transRelativeLayout;
	private GestureDetector gestureDetector;
	private MyDataBase db;

	/**
	 * Word being looked up; Mythread may replace it with a changed form from Utils.changeWord.
	 */
	private String temp_word;
	/**
	 * Second candidate form, used when Utils.changeWord gives two.
	 */
	private String temp_word2;
	/**
	 * Candidates split from Utils.changeWord's result on "<..>"; the first is tried first.
	 */
	private String[] possibleWords;
	/**
	 * Id of the looked-up word's row; -1 means none, and 0 is set for a word that came from the
	 * parser and was inserted.
	 */
	private int temp_id = -1;

	/**
	 * True while the first of two candidates is in use, so Mythread also looks up the second.
	 */
	private boolean isChange = false;
	private boolean isSecondWord = false;

	/**
	 * Both translations are kept as "word [phonetic]<..>meaning" so onClick can switch between
	 * them without a new lookup.
	 */
	private String firstTrans = "";
	private String anthorTrans = "";
	private int anthorId = -1;
	/**
	 * The running lookup thread, or null; while non-null, new taps are ignored until code 2 or 3
	 * clears it.
	 */
	private Mythread lookup;

	/**
	 * 设置
	 */
	private boolean isBack = false;
	/**
	 * The settings dialog edits these fields live; OK stores them and Cancel reloads them through
	 * readSettings.
	 */
	private int textSize = 18;
	private int frontColor = Color.BLACK;
	private int backColor = Color.WHITE;
	private SharedPreferencesUtils sharedPreferencesUtils;

	/**
	 * txtName has to be read before currpage, since the saved page's key is built from it, and
	 * initViews must run before initEnglish because the loading threads post to a handler that
	 * uses those views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.txt_read_english);

		// This activity is the listener; the scroll view and each page view feed it their touch
		// events so flings turn pages.
		gestureDetector = new GestureDetector(this);

		sharedPreferencesUtils = new SharedPreferencesUtils(EnglishTxtReadActivity.this,"setting_name");

		articleType = getIntent().getIntExtra("english_article_type", Contexts.ENGLISH_ARTICLE_USER_SD);
		// The extra is a file name: "a.txt" resolves to Contexts.PATH + "/a.txt" on storage or to
		// the asset "book/a.txt".
		txtName = getIntent().getStringExtra("txt_path");
		// The page saved by onDestroy for this same article, or 1 the first time.
		currpage = sharedPreferencesUtils.getInt(PAGE_KEY + txtName, 1);
		if (articleType == Contexts.ENGLISH_ARTICLE_USER_SD)
			txtPath = Contexts.PATH + "/" + txtName;
		else
			txtPath = "book/" + txtName;
		db = new MyDataBase(this);

		Toast.makeText(this, "点击\"菜单Menu\"键可设置字体和颜色", Toast.LENGTH_LONG).show();

		initViews();

		// When given, this display name replaces the file name initViews put in the title.
		String name = getIntent().getStringExtra("txt_name"); // txt name
		if (!TextUtils.isEmpty(name)) {
			article_txt_name.setText(name);
		}

		initEnglish();
	}

	private void initViews() {
		txt_read_layout = (LinearLayout) findViewById(R.id.txt_read_layout);
		scrollView = (ScrollView) findViewById(R.id.txt_scroll);
		// Touches on the scroll view go to the gesture detector first, so a fling over the text
		// reaches onFling.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		viewFlipper = (ViewFlipper) findViewById(R.id.text_viewflipper);
		mutle_mean = (RelativeLayout) findViewById(R.id.mutle_mean);
		word_1_button = (Button) findViewById(R.id.word_1_button);
		word_2_button = (Button) findViewById(R.id.word_2_button);
		word_hite_button = (Button) findViewById(R.id.word_hite_button);
		transRelativeLayout = (RelativeLayout) findViewById(R.id.trans_relative);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/segoeui.ttf");
		// A lone page view so the flipper has a current view before the line count arrives;
		// getTxtLine keeps it as the only page when the article is no longer than one page.
		contentTextView = new TextView(this);
		contentTextView.setTypeface(typeface);

		/**
		 * 设置
		 */
		readSettings();
		// readSettings has just loaded the saved values applied here.
		contentTextView.setTextColor(frontColor);
		contentTextView.setTextSize(textSize);
		txt_read_layout.setBackgroundColor(backColor);

		viewFlipper.addView(contentTextView);

		transTextView = (TextView) findViewById(R.id.trans);
		transTextView.setTypeface(typeface);
		transTextView.setTextColor(Color.YELLOW);
		article_txt_name = (TextView) findViewById(R.id.article_txt_name);
		article_txt_title = (TextView) findViewById(R.id.article_txt_title);
		transSampleCNTextView = (TextView) findViewById(R.id.trans_simple_cn);
		transSampleCNTextView.setTypeface(typeface);
		article_txt_title.setTypeface(typeface);
		article_txt_name.setTypeface(typeface);
		transSampleCNTextView.setTextColor(Color.YELLOW);
		progressBar = (ProgressBar) findViewById(R.id.trans_progress);
		transRelativeLayout.setOnClickListener(this);
		word_1_button.setOnClickListener(this);
		word_2_button.setOnClickListener(this);
		word_hite_button.setOnClickListener(this);
		// Default title is the file name; onCreate may replace it.
		article_txt_name.setText(txtName);
	}

	/**
	 * Loads the saved colours and size, as the settings dialog's OK stores them.
	 */
	private void readSettings() {
		// Same keys the settings dialog's OK writes; defaults are black text on white at size 18.
		frontColor = sharedPreferencesUtils.getInt("setting_english_article_front_color", Color.BLACK);
		backColor = sharedPreferencesUtils.getInt("setting_english_article_back_color", Color.WHITE);
		textSize = sharedPreferencesUtils.getInt("setting_english_article_text_size", 18);
	}

	/**
	 * Loading dialog; initEnglish and onFling each replace it with a new one, which handler code 0
	 * dismisses.
	 */
	ProgressDialog dialog;

	/**
	 * Reads the article twice: once here to count lines for the page count, then again in
	 * InitArticleThread to show the current page.
	 */
	private void initEnglish() {
		dialog = new ProgressDialog(this);
		dialog.setCancelable(false);
		dialog.setMessage("正在始化。。。");
		dialog.show();

		new Thread() {
			public void run() {
				try {
					InputStream inputStream = getArticleInputStream();

					// Lines are read as UTF-8 and every line counts, blank ones too.
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

					int count = 0;
					while (reader.readLine() != null) {

						count++;

					}

					inputStream.close();
					reader.close();
					// Code 5 makes the handler call getTxtLine on the UI thread with this count.
					Message msg = new Message();
					msg.what = 5;
					msg.arg1 = count;

					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Started after message 5 is queued, so the page views are rebuilt before any
				// message this thread sends to the same looper.
				InitArticleThread thread = new InitArticleThread();
				thread.start();
			}
		}.start();

	}

	/**
	 * Opens a fresh stream on each call, from storage or assets by articleType; on failure it
	 * prints the error and returns null.
	 */
	public InputStream getArticleInputStream() {
		InputStream inputStream = null;
		try {
			if (articleType == Contexts.ENGLISH_ARTICLE_USER_SD) {
				File file = new File(txtPath);
				inputStream = new BufferedInputStream(new FileInputStream(file));
			} else {
				inputStream = getAssets().open(txtPath);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return inputStream;
	}

	/**
	 * Runs on InitArticleThread and passes the stream, mHandler and currpage to
	 * Utils.parseEnglishArticle; exceptions are printed and swallowed.
	 */
	private void articleFromHTML() {
		try {
			InputStream inputStream = getArticleInputStream();
			Utils.parseEnglishArticle(inputStream, mHandler, 1, currpage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Page count is lines over Contexts.PER_COUNT_ENGLISH_ARTICLE, rounded up: at 15 lines a page,
	 * 40 lines give 40 / 15 = 2 with 10 left over, so 3 pages. With no more lines than one page,
	 * page stays 1, the title is not set and the first view is kept.
	 */
	private void getTxtLine(int count) {
		try {
			// 每页15行
			if (count > Contexts.PER_COUNT_ENGLISH_ARTICLE) {
				page = count / Contexts.PER_COUNT_ENGLISH_ARTICLE;
				if (count % Contexts.PER_COUNT_ENGLISH_ARTICLE > 0) {
					page++;
				}

				article_txt_title.setText(currpage + "/" + page);
				// The visible child is not moved to currpage; page HTML is written into whichever
				// view is current, so the index does not matter.
				viewFlipper.removeAllViews();

				for (int i = 0; i < page; i++) {
					TextView tv = new TextView(this);
					// Each page view forwards its touches to the gesture detector so a fling on
					// the text itself turns the page.
					tv.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return gestureDetector.onTouchEvent(event);
						}
					});
					tv.setTypeface(typeface);
					tv.setTextColor(Color.BLACK);
					tv.setTextSize(20);
					viewFlipper.addView(tv, i);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.word_1_button:
				// Red marks the chosen candidate; its stored translation is shown again without a
				// new lookup.
				isSecondWord = false;
				word_1_button.setTextColor(Color.RED);
				word_2_button.setTextColor(Color.BLACK);
				if (!TextUtils.isEmpty(firstTrans)) {
					// Split on the same "<..>" separator as code 2: index 0 is the heading, index
					// 1 the meaning.
					transTextView.setText(firstTrans.split("<..>")[0]);
					transSampleCNTextView.setText(firstTrans.split("<..>")[1]);
				}
				break;
			case R.id.word_hite_button:
				// Only hides the choice bar; both stored translations are kept.
				mutle_mean.setVisibility(View.GONE);
				break;
			case R.id.word_2_button:
				isSecondWord = true;
				word_1_button.setTextColor(Color.BLACK);
				word_2_button.setTextColor(Color.RED);
				if (!TextUtils.isEmpty(anthorTrans)) {
					transTextView.setText(anthorTrans.split("<..>")[0]);
					transSampleCNTextView.setText(anthorTrans.split("<..>")[1]);
				}
				break;
			case R.id.trans_relative:
				// isSecondWord: which candidate button was chosen last. The detail screen opens
				// only when that candidate has an id other than -1.
				if (!isSecondWord) {
					if (temp_id != -1) {
						// The chosen candidate's word and id go to the detail screen under this
						// action name.
						Intent intent = new Intent("sin.fish.toenglish.AWordAllInfoActivity");
						intent.putExtra("click_word", temp_word);
						intent.putExtra("click_word_id", temp_id);
						startActivity(intent);
					}
				} else {
					if (anthorId != -1) {
						Intent intent = new Intent("sin.fish.toenglish.AWordAllInfoActivity");
						intent.putExtra("click_word", temp_word2);
						intent.putExtra("click_word_id", anthorId);
						startActivity(intent);
					}
				}

				break;

		}
	}

	/**
	 * Runs on Mythread after the lookup, when the word's row may just have been inserted. If no
	 * row is found, id stays 0 and that 0 is what gets checked and inserted; an id already in the
	 * book is skipped, so repeats are not added.
	 */
	private void addToNewWordBook(String word) {
		int id = 0;

		Cursor temp_cursor = DataBaseUtils.getWordsInfoByWord(db, word);
		if (temp_cursor.getCount() > 0) {
			temp_cursor.moveToFirst();
			id = temp_cursor.getInt(temp_cursor.getColumnIndex("_id"));
		}
		temp_cursor.close();

		Cursor newwordbookCursor = DataBaseUtils.getNewWordsByWordId(db, id);
		if (newwordbookCursor.getCount() > 0) {
			newwordbookCursor.close();
			// 不用添加了
			return;
		} else {
			newwordbookCursor.close();
		}
		DataBaseUtils.insertNewWord(db, id, Contexts.NEW_WORDS_TYPE_1);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
		db = null;
		temp_word = "";
		temp_id = -1;
		// Saved here and read back in onCreate under PAGE_KEY and the article's name.
		sharedPreferencesUtils.commintInt(PAGE_KEY + txtName, currpage);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item id 1 is the one onOptionsItemSelected answers.
		menu.add(0, 1, 0, "设置").setIcon(R.drawable.icon);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Forwards picker colours to colorChanged, which paints the preview and sets
			// frontColor or backColor by isBack.
			OnColorChangedListener l = new OnColorChangedListener() {
				@Override
				public void colorChanged(int color) {
					EnglishTxtReadActivity.this.colorChanged(color);
				}
			};
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.reading_setting, null);
			// Preview text starts in the current settings and shows each change made in the
			// dialog.
			reading_setting_text = (TextView) view.findViewById(R.id.reading_setting_text);
			reading_setting_text.setTextSize(textSize);
			reading_setting_text.setTextColor(frontColor);
			reading_setting_text.setBackgroundColor(backColor);
			final ColorPickerView colorPickerView = (ColorPickerView) view.findViewById(R.id.color_picker);
			colorPickerView.mListener = l;
			// Touches reaching the dialog's root view are passed to the colour picker.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return colorPickerView.onTouchEvent(event);
				}
			});
			reading_setting_seekbar = (SeekBar) view.findViewById(R.id.reading_setting_seekbar);
			reading_setting_seekbar.setProgress(textSize);
			// The size changes the preview and textSize at once, but the page itself changes only
			// on OK.
			reading_setting_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					reading_setting_text.setTextSize(progress);
					textSize = progress;
				}
			});
			reading_setting_group = (RadioGroup) view.findViewById(R.id.reading_setting_group);
			// isBack keeps its last value between dialogs and starts false, so the picker edits
			// the text colour until the background option is chosen.
			reading_setting_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.reading_setting_radio_front) {
						isBack = false;
						colorPickerView.setColor(frontColor);
					} else if (checkedId == R.id.reading_setting_radio_back) {
						isBack = true;
						colorPickerView.setColor(backColor);
					}
				}

			});
			// This local Dialog shadows the ProgressDialog field, which stays as it is.
			Dialog dialog = new AlertDialog.Builder(this).setView(view)
					.setTitle("设置").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Saved under the keys readSettings and MyURLSpan read, then
									// applied to the current page and the background; other page
									// views get them when their HTML arrives through code 1.
									sharedPreferencesUtils.commintInt("setting_english_article_front_color", frontColor);
									sharedPreferencesUtils.commintInt("setting_english_article_back_color", backColor);
									sharedPreferencesUtils.commintInt("setting_english_article_text_size", textSize);

									TextView contentTextView = (TextView) viewFlipper.getCurrentView();
									contentTextView.setTextSize(textSize);
									contentTextView.setTextColor(frontColor);
									txt_read_layout.setBackgroundColor(backColor);
									contentTextView.setTextSize(textSize);
							}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Cancel goes back to the saved colours and size.
									readSettings();
								}
							}).create();
			dialog.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void colorChanged(int color) {
		// The preview exists only once the settings dialog has been opened.
		if (null != reading_setting_text) {
			if (isBack) {
				reading_setting_text.setBackgroundColor(color);
				backColor = color;
			} else {
				reading_setting_text.setTextColor(color);
				frontColor = color;
			}
		}
	}

	/**
	 * Clickable range over a linked word; the href of the replaced URLSpan becomes the word to
	 * look up.
	 */
	private class MyURLSpan extends CustomClickableSpan {
		private String clickWord;

		MyURLSpan(String url) {
			clickWord = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Links are drawn without underline in the saved text colour, read from preferences on
			// each draw.
			int color = sharedPreferencesUtils.getInt("setting_english_article_front_color", Color.BLACK);
			ds.setColor(color);
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			// The lookup threads share the fields below, so a tap waits for the running one.
			if (lookup != null) {
				return;
			}
			try {

				progressBar.setVisibility(View.VISIBLE);
				transTextView.setText(clickWord);
				// The word is trimmed before lookup, while the untrimmed href is shown during it.
				temp_word = clickWord.trim();
				transSampleCNTextView.setText("");

				// Leftovers from the previous lookup are reset so code 2 and the choice buttons
				// show only this word's results.
				possibleWords = null;
				isChange = false;
				anthorTrans = "";
				anthorId = -1;
				firstTrans = "";
				isSecondWord = false;

				lookup = new Mythread();
				lookup.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Loads the current page, then sends code 0 to close the loading dialog; articleFromHTML
	 * catches its own exceptions, so the dialog closes after a failure too.
	 */
	private class InitArticleThread extends Thread {
		@Override
		public void run() {
			articleFromHTML();
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Looks up temp_word in the database, then through Utils.xmlParser, then through the forms
	 * Utils.changeWord gives, up to two candidates split on "<..>". A database hit on a changed
	 * form is sent at once; a parser result is inserted into the database and, with two
	 * candidates, the second is looked up as well for the choice buttons. The result reaches
	 * mHandler as code 2.
	 */
	private class Mythread extends Thread {
		@Override
		public void run() {

			try {
				String trans = "";
				String master = "";
				Cursor cursor = DataBaseUtils.getWordsInfoByWord(db, temp_word);
				// A direct database hit skips every fallback and ends at the common send below.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					master = cursor.getString(cursor.getColumnIndex("word_master"));
					temp_id = cursor.getInt(cursor.getColumnIndex("_id"));
					if (master == null)
						master = "";
					trans = cursor.getString(cursor.getColumnIndex("word_trans"));
					Log.d("aaa", " master = " + master + " str = " + trans);
				} else {
					SaxParserHandler parserHandler = Utils.xmlParser(temp_word);
					WordVo wordVo = null;
					if (parserHandler != null) {
						wordVo = parserHandler.getWordVo();
					}
					if (wordVo == null) {
						// A "<..>" in the changed result marks two candidate forms; the first is
						// tried next.
						temp_word = Utils.changeWord(temp_word);
						if (temp_word.contains("<..>")) {
							possibleWords = temp_word.split("<..>");
							temp_word = possibleWords[0];
							isChange = true;
						}
						cursor.close();
						cursor = DataBaseUtils.getWordsInfoByWord(db, temp_word);
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							master = cursor.getString(cursor.getColumnIndex("word_master"));
							temp_id = cursor.getInt(cursor.getColumnIndex("_id"));
							if (master == null)
								master = "";
							trans = cursor.getString(cursor.getColumnIndex("word_trans"));
							Log.d("aaa", " master = " + master + " str = " + trans);
							String oldStr = trans;
							Message msg = new Message();
							// "run" with phonetic "rʌn" and meaning "v.跑" gives "run
							// [rʌn]<..>v.跑"; with no phonetic the brackets are left out, giving
							// "run <..>v.跑".
							String str1 = temp_word + " " + (TextUtils.isEmpty(master) ? "" : "[" + master + "]") + "<..>" + oldStr;
							msg.obj = str1;
							msg.what = 2;
							mHandler.sendMessage(msg);
							cursor.close();
							// Returning here skips addToNewWordBook and the second-candidate
							// lookup.
							return;
						} else {
							Log.d("bbb", "-=-=-=-=-=-=-=-=");
							parserHandler = Utils.xmlParser(temp_word);
							wordVo = parserHandler == null ? null : parserHandler.getWordVo();
						}
					}
					Log.d("bbb", "?????????  vo = " + wordVo);
					// Neither the word nor the first candidate had a result, so the second
					// candidate is tried the same way, with isChange cleared so no choice bar is
					// built.
					if (wordVo == null && possibleWords != null) {
						isChange = false;
						temp_word = possibleWords[1];
						cursor.close();
						cursor = DataBaseUtils.getWordsInfoByWord(db, temp_word);
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							master = cursor.getString(cursor.getColumnIndex("word_master"));
							temp_id = cursor.getInt(cursor.getColumnIndex("_id"));
							if (master == null)
								master = "";
							trans = cursor.getString(cursor.getColumnIndex("word_trans"));
							Log.d("aaa", " master = " + master + " str = " + trans);
							String oldStr = trans;
							Message msg = new Message();
							String str1 = temp_word + " " + (TextUtils.isEmpty(master) ? "" : "[" + master + "]") + "<..>" + oldStr;
							msg.obj = str1;
							msg.what = 2;
							mHandler.sendMessage(msg);
							possibleWords = null;
							cursor.close();
							return;
						} else {
							Log.d("bbb", "-=-=-=-=-=-=-=-=");
							parserHandler = Utils.xmlParser(temp_word);
							wordVo = parserHandler == null ? null : parserHandler.getWordVo();
						}
						possibleWords = null;
					}
					if (wordVo != null) {
						if (isChange) {
							// possibleWords is still set here, since the block above runs only
							// when wordVo is null.
							temp_word2 = possibleWords[1];

							cursor.close();
							cursor = DataBaseUtils.getWordsInfoByWord(db, temp_word2);
							if (cursor.getCount() > 0) {
								cursor.moveToFirst();
								String changeMaster = cursor.getString(cursor.getColumnIndex("word_master"));
								anthorId = cursor.getInt(cursor.getColumnIndex("_id"));
								if (changeMaster == null)
									changeMaster = "";
								String str = cursor.getString(cursor.getColumnIndex("word_trans"));
								Log.d("aaa", " changeMaster = " + changeMaster + " str = " + str);
								String oldStr = str;
								String str1 = temp_word2 + " " + (TextUtils.isEmpty(changeMaster) ? "" : "[" + changeMaster + "]") + "<..>" + oldStr;
								anthorTrans = str1;
							} else {
								Log.d("bbb", "-=-=-=-=-=-=-=-=");
								SaxParserHandler parserHandler2 = Utils.xmlParser(temp_word2);
								WordVo wordVo2 = parserHandler2 == null ? null : parserHandler2.getWordVo();

								if (wordVo2 != null) {
									// 0 marks a second candidate taken from the parser, so the
									// detail screen still opens for it.
									anthorId = 0;
									wordVo2.setType(0);

									String changeMaster = "";
									if (TextUtils.isEmpty(wordVo2.getPs())) {
										changeMaster = "";
									} else {
										changeMaster = wordVo2.getPs();
									}
									List<WordDetail> details = wordVo2.getDetails();
									String str = "";
									// Each detail adds its part of speech and meaning with no
									// separator: "n." and "苹果" give "n.苹果".
									for (WordDetail wordDetail : details) {
										str += wordDetail.getPos()
												+ wordDetail.getAcceptation();
									}

									String oldStr = str;
									String str1 = temp_word2 + " " + (TextUtils.isEmpty(changeMaster) ? "" : "[" + changeMaster + "]") + "<..>" + oldStr;
									anthorTrans = str1;
									DataBaseUtils.insertWord(db, wordVo2);
								} else {
									anthorTrans = "";
									anthorId = -1;
								}
							}
							Log.d("bbb", "  anthorTrans = " + anthorTrans);
						}

						// 0 marks a word taken from the parser and inserted, as against -1 for
						// none; trans_relative still opens details for it.
						temp_id = 0;
						wordVo.setType(0);
						if (TextUtils.isEmpty(wordVo.getPs())) {
							master = "";
						} else {
							master = wordVo.getPs();
						}
						List<WordDetail> details = wordVo.getDetails();
						for (WordDetail wordDetail : details) {
							trans += wordDetail.getPos()
									+ wordDetail.getAcceptation();
						}

						// Inserted before addToNewWordBook runs, so that method finds the new
						// row's id.
						DataBaseUtils.insertWord(db, wordVo);
					} else {
						// A word found nowhere still goes out as code 2 with this text as its
						// meaning; Mythread sends code 3 only when an exception is thrown.
						trans = "未找到翻译";
						temp_id = -1;
					}
				}

				addToNewWordBook(temp_word);
				cursor.close();
				String str = temp_word + " " + (TextUtils.isEmpty(master) ? "" : "[" + master + "]") + "<..>" + trans;
				Message msg = new Message();
				msg.obj = str;
				msg.what = 2;
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception ends in the "not found" message.
				mHandler.sendEmptyMessage(3);
			}

		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A swipe left of more than 150 px goes to the next page, wrapping from the last to page
		// 1: on 3 of 3 the title becomes "1/3".
		if (e1.getX() - e2.getX() > 150) {
			// The new page starts from the top of the scroll view.
			scrollView.scrollTo(0, 0);
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));

			viewFlipper.showNext();

			if (currpage == page) {
				currpage = 1;
			} else {
				currpage++;
			}
			article_txt_title.setText(currpage + "/" + page);
			pageHtml = "";

			// The new page loads on InitArticleThread behind a fresh non-cancelable dialog, as the
			// first load did.
			dialog = new ProgressDialog(this);
			dialog.setCancelable(false);
			dialog.setMessage("正在始化。。。");
			dialog.show();

			InitArticleThread thread = new InitArticleThread();
			thread.start();
			return true;
		} else if (e1.getX() - e2.getX() < -150) {
			scrollView.scrollTo(0, 0);
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out));

			viewFlipper.showPrevious();
			if (currpage == 1) {
				currpage = page;
			} else {
				currpage--;
			}

			article_txt_title.setText(currpage + "/" + page);
			pageHtml = "";

			dialog = new ProgressDialog(this);
			dialog.setCancelable(false);
			dialog.setMessage("正在始化。。。");
			dialog.show();

			InitArticleThread thread = new InitArticleThread();
			thread.start();
			return true;
		}
		// Shorter or vertical movements are left unhandled.
		return false;

	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void onAdActivityFinished() {
	}

}
