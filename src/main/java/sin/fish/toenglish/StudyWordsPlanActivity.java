/*
 * Runs a day-by-day word study plan with spaced review over one word bank held in a local
 * database. computeStudyPlan splits the bank's words into numbered lists of perCount words and
 * builds a per-day schedule, serialized with Java serialization and Base64 into SharedPreferences.
 * The study tab walks the list for the current day, and the review tab quizzes every list due that
 * day with four answer choices. Database work runs on background threads that lock on the
 * activity, checks that db is still set, and posts results to mHandler under codes 0 to 6. The
 * handler drops word and quiz results whose position no longer matches study_ID or review_index.
 * Completion flags in preferences decide when studyDays advances, and onDestroy closes the
 * database under the same lock.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.saxparser.SaxParserHandler;
import com.pelrizo.xx.saxparser.WordPhrase;
import com.pelrizo.xx.saxparser.WordVo;
import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.utils.FindFransVo;
import com.pelrizo.xx.utils.SharedPreferencesUtils;
import com.pelrizo.xx.utils.Utils;
import com.pelrizo.xx.view.SpinnerDataAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyWordsPlanActivity extends Activity implements OnClickListener {
	private SimpleDateFormat format;
	/**
	 * Length of the plan in days, read from preferences, where it is -1 until computeStudyPlan has
	 * stored studyListCount + 29.
	 */
	private int totleDays;
	/**
	 * Current plan day, 1-based; it selects both the study list and the entry studyDays - 1 of the
	 * computed schedule.
	 */
	private int studyDays;
	private Button today_study_plan_button;
	private Button today_review_test_button;
	private Button study_plan_list_button;
	private LayoutInflater inflater;
	private LinearLayout radio_layout;
	private LinearLayout view_content;
	private LinearLayout today_study_plan_linearlayout;
	private LinearLayout review_test_linearlayout;
	private LinearLayout plan_list_linearlayout;
	private Button change_plan_setting;
	private Button preWordButton;
	private Button nextWordButton;
	private MyDataBase db;
	/**
	 * Schedule last built for the plan tab: entry d holds the list numbers to work through on day
	 * d + 1.
	 */
	private List<List<Integer>> plans;
	private WordVo vo;
	private String englishType;
	/**
	 * Words per list; the settings spinner overwrites it before it is saved, and both study and
	 * review use it to turn list numbers into cursor positions.
	 */
	private int perCount = 100;
	/**
	 * Word bank code: the two single-type codes query one type, and any other code queries both
	 * type and type + 10.
	 */
	private int type;
	/**
	 * Total words in the chosen bank; 0 means no plan has been set up, which sends the tip dialog
	 * on to the settings dialog.
	 */
	private int allCount;
	private SharedPreferencesUtils sharedPreferencesUtils;
	private TextView plansTipTextView;
	private TextView today_study_word;
	private TextView today_study_word_trans;
	private TextView word_phrase;
	private TextView percentage_study;
	private TextView review_test_percentage_study;
	private ImageView line_img2;
	private ProgressDialog progressDialog;
	/**
	 * Active tab: 1 study, 2 review, 3 plan list; onClick ignores a press on the tab that is
	 * already active.
	 */
	private int buttonIndex = 1;
	private int study_ID = 0;// 当前学习单词id列表中的索引
	/**
	 * Quiz entries keyed by review position, each carrying the chosen answer; saveReviewWords
	 * persists it so answers survive leaving the screen.
	 */
	private Map<Integer, FindFransVo> findFransVoMap = new HashMap<Integer, FindFransVo>();
	/**
	 * Position of the current quiz word inside todayReviewIdList; it is persisted whenever a quiz
	 * load starts.
	 */
	private int review_index = 0;
	/**
	 * Number of lists, i.e. allCount divided by perCount rounded up: 250 words at 100 per list
	 * give 3.
	 */
	private int studyListCount;
	private Button review_test_pre_button;
	private Button treview_test_next_button;
	private RadioGroup review_radio_group;
	private RadioButton review_radio_button_1;
	private RadioButton review_radio_button_2;
	private RadioButton review_radio_button_3;
	private RadioButton review_radio_button_4;
	private TextView today_review_word;

	/**
	 * Word ids quizzed today; null or empty makes displayReviewWords collect them again from the
	 * schedule.
	 */
	private List<Integer> todayReviewIdList;

	/**
	 * Builds views and preferences before reading settings, because getCurrentDayWord and the tip
	 * dialog both depend on the loaded fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.study_words_plan);
		format = new SimpleDateFormat("yyyy-MM-dd");
		db = new MyDataBase(this);
		vo = new WordVo();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
		sharedPreferencesUtils = new SharedPreferencesUtils(this,
				"setting_name");
		getSomeSharedPreferencesData();		
		int isDisplay = sharedPreferencesUtils.getInt(
				"setting_tip_is_display", 0);
		// totleDays defaults to -1, so the plan opens straight away only when a plan was stored
		// and the tip was dismissed for good; otherwise the tip dialog routes onward.
		if (isDisplay != 0 && totleDays > 0) {
			getCurrentDayWord();
		} else {
			getTipDialog().show();
		}
	}

	/**
	 * Copies every plan setting from preferences into fields, with defaults for a first run, then
	 * restores the saved quiz answers.
	 */
	private void getSomeSharedPreferencesData() {
		englishType = sharedPreferencesUtils.getString(
				"setting_study_english_type_cn", "");
		perCount = sharedPreferencesUtils.getInt(
				"setting_per_day_study_count", 100);
		type = sharedPreferencesUtils.getInt("setting_per_day_study_type", 1);
		allCount = sharedPreferencesUtils.getInt(
				"setting_study_totle_words_num", 0);
		review_index = sharedPreferencesUtils.getInt(
				"setting_study_review_index", 0);
		studyDays = sharedPreferencesUtils.getInt("setting_study_day_num", 1);
		totleDays = sharedPreferencesUtils.getInt(
				"setting_study_totle_day_num", -1);
		try {
			String reviewwords = sharedPreferencesUtils.getString(
					"setting_review_all_words_temp", "");
			// An empty string means no saved answers, and the current map is kept; a decode or
			// read failure is only logged and likewise leaves the map unchanged.
			if (!TextUtils.isEmpty(reviewwords)) {
				byte[] byte64Bytes = Base64.decode(reviewwords,
						Base64.DEFAULT);
				ByteArrayInputStream inputStream = new ByteArrayInputStream(
						byte64Bytes);
				ObjectInputStream objectInputStream = new ObjectInputStream(
						inputStream);
				  findFransVoMap = (Map<Integer, FindFransVo>) objectInputStream
						.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the study tab and advances the plan day when needed. The day moves on only once the
	 * review flag is set, and both flags are then cleared. A study flag without the review flag
	 * shows the done message and loads nothing.
	 */
	private void getCurrentDayWord() {
		buttonIndex = 1;
		setSameViewState();
		boolean isStudyOver = sharedPreferencesUtils.getBoolean(
				"setting_study_word_today_is_over", false);
		boolean isReviewOver = sharedPreferencesUtils.getBoolean(
				"setting_study_review_word_today_is_over", false);
		if (isReviewOver) {
			sharedPreferencesUtils.commitBoolean(
					"setting_study_word_today_is_over", false);
			sharedPreferencesUtils.commitBoolean(
					"setting_study_review_word_today_is_over", false);
			studyDays++;
			Log.d("bbb", "    studyDays = " + studyDays + "  totleDays = "
					+ totleDays);
			// Example: with 3 lists totleDays is 32, so finishing review on day 32 makes studyDays
			// 33 and ends the round; clearData resets everything before the dialog offers a new
			// round.
			if (studyDays > totleDays) {
				clearData();
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("本轮学习已经结束,是否开启下一轮学习?")
						.setPositiveButton("YES",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										getTipDialog().show();
									}
								})
						.setNegativeButton("NO",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();
				return;
			} else {
				// Dropping the list and index makes disPlayStudyWords collect the new day's ids
				// instead of reusing yesterday's.
				idList = null;
				study_ID = 0;
				sharedPreferencesUtils.commintInt("setting_study_day_num",
						studyDays);
			}
		} else {
			if (isStudyOver) {
				overTip();
				return;
			}
		}
		showProgressDialog();
		disPlayStudyWords();
	}

	/**
	 * Modal spinner that the handler dismisses when a load reports back.
	 */
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(StudyWordsPlanActivity.this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();
	}

	/**
	 * Collects the ids for today's list on a background thread and then starts loading the word at
	 * study_ID.
	 */
	private void disPlayStudyWords() {
		new Thread() {
			@Override
			public void run() {
				// The database is closed and gone once the screen is destroyed, so the load
				// and onDestroy take turns.
				synchronized (StudyWordsPlanActivity.this) {
					if (db == null) {
						return;
					}
					// idList is static, so a list left in it is reused; only a null list is
					// rebuilt from the database.
					if (idList == null) {
						idList = new ArrayList<Integer>();
						Cursor idsCursor;
						if (type == Contexts.CAMBRIDGE_81 || type == Contexts.CAMBRIDGE_82) {
							idsCursor = DataBaseUtils.getWordIDsByType(db, type
									+ "");
						} else {
							idsCursor = DataBaseUtils.getWordsByTwoType(db, type
									+ "", (type + 10) + "");
						}

						int temp = 0;
						if (idsCursor.getCount() > 0) {
							Log.d("bbb", "idsCursor . count = "
									+ idsCursor.getCount() + " studyDays = "
									+ studyDays);
							while (idsCursor.moveToNext()) {
								// Keeps only cursor positions [(studyDays - 1) * perCount,
								// studyDays * perCount): day 2 at 100 per list keeps positions 100
								// to 199.
								if (temp >= (studyDays - 1) * perCount
										&& temp < studyDays * perCount) {
									idList.add(idsCursor.getInt(idsCursor
											.getColumnIndex("_id")));
								}
								temp++;
							}
						}
						idsCursor.close();
					}
					Log.d("bbb", " idList . size = " + idList.size());
					// Days after the last list have no new words, and message 5 shows that instead
					// of a word.
					if (idList.size() == 0) {
						mHandler.sendEmptyMessage(5);
					} else {
						mHandler.sendEmptyMessage(2);
						SelectWordInfoThread thread = new SelectWordInfoThread(
								idList.get(study_ID), study_ID);
						thread.start();
					}
				}
			}
		}.start();
	}

	/**
	 * Replaces the word panel with the done message and hides navigation; clearing idList makes
	 * the next visit reload.
	 */
	private void overTip() {
		today_study_word.setText("今日学习已经完成,请您及时复习.\n复习完成后,方可进入下一天的学习");
		today_study_word_trans.setText("");
		word_phrase.setText("");
		preWordButton.setVisibility(View.GONE);
		nextWordButton.setVisibility(View.GONE);
		idList = null;
	}

	/**
	 * Same day-advance rule as getCurrentDayWord, but the review tab opens even if today's study
	 * is not finished.
	 */
	private void getCurrentDayReViewWord() {
		buttonIndex = 2;
		setSameViewState();
		boolean isReviewOver = sharedPreferencesUtils.getBoolean(
				"setting_study_review_word_today_is_over", false);
		Log.d("bbb", " isReviewOver" + isReviewOver + "   studyDays = "
				+ studyDays + "  totleDays = " + totleDays);
		if (isReviewOver) {
			sharedPreferencesUtils.commitBoolean(
					"setting_study_word_today_is_over", false);
			sharedPreferencesUtils.commitBoolean(
					"setting_study_review_word_today_is_over", false);
			studyDays++;
			Log.d("bbb", "    studyDays = " + studyDays + "  totleDays = "
					+ totleDays);
			if (studyDays > totleDays) {
				clearData();
				new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("本轮学习已经结束,是否开启下一轮学习?")
						.setPositiveButton("YES",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										getTipDialog().show();
									}
								})
						.setNegativeButton("NO",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();
				return;
			} else {
				idList = null;
				study_ID = 0;
				sharedPreferencesUtils.commintInt("setting_study_day_num",
						studyDays);
			}
		}
		// A fresh radio group must exist before the quiz load, because message 4 writes into the
		// current buttons.
		initRadioGroup();
		showProgressDialog();
		displayReviewWords();
	}

	/**
	 * Collects every word due for review today, then loads the quiz entry at review_index on a
	 * second thread.
	 */
	private void displayReviewWords() {
		new Thread() {
			@Override
			public void run() {
				// The database is closed and gone once the screen is destroyed, so the load
				// and onDestroy take turns.
				synchronized (StudyWordsPlanActivity.this) {
					if (db == null) {
						return;
					}
					// Persisting the index here means every quiz navigation also saves the
					// position, since pre and next both call this method.
					sharedPreferencesUtils.commintInt("setting_study_review_index",
							review_index);
					List<List<Integer>> allDayList = computeStudyPlan();
					// Today's schedule entry lists the 1-based list numbers due; it needs
					// studyDays to be no larger than the schedule length.
					List<Integer> todayReviewList = allDayList.get(studyDays - 1);

					if (todayReviewIdList == null
							|| todayReviewIdList.size() == 0) {
						todayReviewIdList = new ArrayList<Integer>();
						Cursor everyReviewIdsCursor;
						if (type == Contexts.CAMBRIDGE_81 || type == Contexts.CAMBRIDGE_82) {
							everyReviewIdsCursor = DataBaseUtils.getWordIDsByType(
									db, type + "");
						} else {
							everyReviewIdsCursor = DataBaseUtils.getWordsByTwoType(
									db, type + "", (type + 10) + "");
						}
						Log.d("bbb", " type = " + type);
						int temp = 0;
						if (everyReviewIdsCursor.getCount() > 0) {
							Log.d("bbb",
									"everyReviewIdsCursor . count = "
											+ everyReviewIdsCursor.getCount());
							while (everyReviewIdsCursor.moveToNext()) {
								// A word is kept when its cursor position falls inside any due
								// list: due lists 1 and 3 at 100 per list keep positions 0 to 99
								// and 200 to 299.
								if (isReview(temp, todayReviewList)) {
									int wid = everyReviewIdsCursor
											.getInt(everyReviewIdsCursor
													.getColumnIndex("_id"));
									todayReviewIdList.add(wid);
								}
								temp++;
							}
						}
						everyReviewIdsCursor.close();
					}
					Log.d("bbb", " todayReviewIdList . size = "
							+ todayReviewIdList.size());
					if (todayReviewIdList == null
							|| todayReviewIdList.size() == 0) {
						mHandler.sendEmptyMessage(6);
						// With nothing due there is no quiz word to load.
						return;
					} else {
						mHandler.sendEmptyMessage(3);
					}
					new Thread() {
						@Override
						public void run() {
							// One quiz load at a time, each tagged with the word it was started for.
							int position = review_index;
							FindFransVo vo;
							synchronized (StudyWordsPlanActivity.this) {
								if (db == null) {
									return;
								}
								vo = Utils.findTransByWord(
										todayReviewIdList, position, db,
										findFransVoMap);
							}
							Message msg = new Message();
							msg.what = 4;
							msg.arg1 = position;
							msg.obj = vo;
							mHandler.sendMessage(msg);
						}
					}.start();
				}
			}
		}.start();

	}

	/**
	 * List n covers cursor positions (n - 1) * perCount up to n * perCount - 1; for example
	 * position 250 at 100 per list lies in list 3.
	 */
	private boolean isReview(int temp, List<Integer> todayReviewList) {
		boolean isReview = false;
		for (Integer review : todayReviewList) {
			if (temp >= (review - 1) * perCount && temp < review * perCount) {
				isReview = true;
				break;
			}
		}
		return isReview;
	}

	/**
	 * Binds the views, routes every button to onClick, and applies the bundled font to the word
	 * and progress texts.
	 */
	private void initView() {
		line_img2 = (ImageView) this.findViewById(R.id.line_img2);
		plansTipTextView = (TextView) this.findViewById(R.id.plan_tip);
		today_study_word = (TextView) this.findViewById(R.id.today_study_word);
		today_study_word_trans = (TextView) this
				.findViewById(R.id.today_study_word_trans);
		word_phrase = (TextView) this.findViewById(R.id.word_phrase);
		percentage_study = (TextView) this
				.findViewById(R.id.percentage_study);
		today_review_word = (TextView) this.findViewById(R.id.today_review_word_text);
		review_test_percentage_study = (TextView) this.findViewById(R.id.review_test_percentage_study);
		review_test_pre_button = (Button) this
				.findViewById(R.id.review_test_pre_button);
		treview_test_next_button = (Button) this.findViewById(R.id.treview_test_next_button);
		today_study_plan_button = (Button) this
				.findViewById(R.id.today_study_plan_button);
		today_review_test_button = (Button) this
				.findViewById(R.id.today_review_test_button);
		study_plan_list_button = (Button) this
				.findViewById(R.id.study_plan_list_button);
		change_plan_setting = (Button) this
				.findViewById(R.id.change_plan_setting);
		preWordButton = (Button) this
				.findViewById(R.id.today_study_word_pre_button);
		nextWordButton = (Button) this
				.findViewById(R.id.today_study_word_next_button);

		radio_layout = (LinearLayout) this.findViewById(R.id.radio_layout);
		view_content = (LinearLayout) this.findViewById(R.id.view_content);
		today_study_plan_linearlayout = (LinearLayout) this
				.findViewById(R.id.today_study_plan_linearlayout);
		review_test_linearlayout = (LinearLayout) this
				.findViewById(R.id.review_test_linearlayout);
		plan_list_linearlayout = (LinearLayout) this
				.findViewById(R.id.plan_list_linearlayout);

		today_study_plan_button.setOnClickListener(this);
		today_review_test_button.setOnClickListener(this);
		study_plan_list_button.setOnClickListener(this);
		change_plan_setting.setOnClickListener(this);		
		preWordButton.setOnClickListener(this);
		nextWordButton.setOnClickListener(this);
		review_test_pre_button.setOnClickListener(this);
		treview_test_next_button.setOnClickListener(this);
		
		Typeface typeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/segoeui.ttf");

		today_study_word.setTypeface(typeface);
		today_study_word_trans.setTypeface(typeface);
		word_phrase.setTypeface(typeface);
		today_review_word.setTypeface(typeface);
		percentage_study.setTypeface(typeface);
		review_test_percentage_study.setTypeface(typeface);
	}

	/**
	 * Stores answer n (0 to 3) on the current quiz entry, then shows a right or wrong icon by
	 * comparing it with the entry's correct index. It expects findFransVoMap to already hold an
	 * entry for review_index.
	 */
	private void answerToast(int n) {
		findFransVoMap.get(review_index).setSelected(n);
		ImageView imageView = new ImageView(StudyWordsPlanActivity.this);
		Toast toast = new Toast(StudyWordsPlanActivity.this);
		toast.setDuration(50);

		if (n == findFransVoMap.get(review_index).getIndex()) {
			imageView.setImageResource(R.drawable.right_icon);
		} else {
			imageView.setImageResource(R.drawable.error_icon);
		}
		toast.setView(imageView);
		toast.show();
	}

	/**
	 * Cannot be dismissed; both buttons open the settings dialog when no plan exists, and
	 * otherwise open today's words.
	 */
	private Dialog getTipDialog() {
		Dialog tipDialog = new AlertDialog.Builder(this)
				.setTitle("坚持就是胜利")
				.setMessage(
						"孔子曰：“豫则立，不豫则废”，意思是凡事如果不做好计划，必将失败。\n"
								+ "遗忘曲线是由德国心理学家艾宾浩斯研究发现，人体大脑对新事物遗忘的循序渐进的直观描述，"
								+ "人们可以从遗忘曲线中掌握遗忘规律并加以利用，从而提升自我记忆能力。\n"
								+ "一般记住后，在5分钟后重复一遍，20分钟后再重复一遍，1小时后，12小时后，1天后，2天后，5天后，8天后，14天后就会记得很牢。\n"
								+ "本软件会根据遗忘曲线订制出一套详细的学习列表，希望您可以坚持下去。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (allCount == 0) {
							getSettingDialog().show();
						} else {
							getCurrentDayWord();
						}

					}
				})
				.setNegativeButton("不再显示",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Storing 1 makes onCreate skip this tip next time; clearData sets
								// it back to 0 when a plan is reset.
								sharedPreferencesUtils.commintInt(
										"setting_tip_is_display", 1);
								if (allCount == 0) {
									getSettingDialog().show();
								} else {
									getCurrentDayWord();
								}

							}
						}).create();
		tipDialog.setCancelable(false);
		return tipDialog;
	}


	/**
	 * Lets the user pick words per list and a word bank. The spinners write perCount and type at
	 * once, and the positive button turns them into a new plan.
	 */
	private Dialog getSettingDialog() {
		View view = ((LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.words_plan_setting, null);
		
		Spinner wordsCountSpinner = (Spinner) view
				.findViewById(R.id.words_plan_count);
		wordsCountSpinner.setAdapter(new SpinnerDataAdapter(this,
				Contexts.COUNT_PER));
		// Preselects the second entry of Contexts.COUNT_PER.
		wordsCountSpinner.setSelection(1);
		wordsCountSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						perCount = Contexts.COUNT_PER[position];
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		Spinner wordsStockSpinner = (Spinner) view
				.findViewById(R.id.words_plan_stock);
		final String[] arrys = getResources().getStringArray(R.array.english_type_temp);
		wordsStockSpinner.setAdapter(new SpinnerDataAdapter(this,arrys));
		wordsStockSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Positions 8 and 9 map to the two single-type codes; any other position p
						// maps to p * 10, so position 3 gives 30, and the loaders then query 30
						// and 40.
						if (position == 8) {
							type = Contexts.CAMBRIDGE_81;
						} else if (position == 9) {
							type = Contexts.CAMBRIDGE_82;
						} else {
							type = position * 10;
						}
						sharedPreferencesUtils.commitString("setting_study_english_type_cn", arrys[position]);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		Dialog setttingDialog = new AlertDialog.Builder(this).setTitle("设置")
				.setView(view)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// clearData stores the spinner choices before getSomeSharedPreferencesData
						// reads them back; in the other order the old settings would return.
						clearData();
						// Brings back the answer buttons that message 6 may have hidden.
						if (review_radio_group != null) {
							review_radio_group.setVisibility(View.VISIBLE);
						}						
						getSomeSharedPreferencesData();
						buttonIndex = 3;
						setSameViewState();
						// The stored schedule was just cleared, so this builds and saves a new
						// plan for the chosen bank.
						foundPlanListView();
					}
				}).create();
		setttingDialog.setCancelable(false);
		return setttingDialog;
	}
	
	
	
	/**
	 * Resets the plan to day 1 with the current perCount and type, and clears the schedule and
	 * word total so computeStudyPlan rebuilds them.
	 */
	private void clearData() {
		findFransVoMap = new HashMap<Integer, FindFransVo>();	
		sharedPreferencesUtils.commintInt("setting_tip_is_display", 0);
		sharedPreferencesUtils.commitBoolean(
				"setting_study_word_today_is_over", false);
		sharedPreferencesUtils.commitBoolean(
				"setting_study_review_word_today_is_over", false);
		sharedPreferencesUtils.commintInt("setting_study_day_num", 1);
		sharedPreferencesUtils.commintInt("setting_per_day_study_count",
				perCount);
		sharedPreferencesUtils.commintInt("setting_per_day_study_type", type);
		sharedPreferencesUtils.commintInt("setting_study_review_index", 0);
		review_index = 0;
		todayReviewIdList = null;
		studyDays = 1;
		study_ID = 0;
		idList = null;

		sharedPreferencesUtils.commitString(
				"setting_study_every_day_review_list", "");
		sharedPreferencesUtils.commintInt("setting_study_totle_words_num", 0);
		allCount = 0;
		clearReviewWordsCache();
	}

	/**
	 * Highlights the tab for buttonIndex, moves the underline image beneath it, and shows only
	 * that tab's panel.
	 */
	private void setSameViewState() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 5, 0, 0);
		switch (buttonIndex) {
		case 1:
			today_study_plan_button.setBackgroundResource(R.drawable.tab_bg_2);
			today_review_test_button
					.setBackgroundResource(R.drawable.tab_bg_1);
			study_plan_list_button.setBackgroundResource(R.drawable.tab_bg_1);
			params.addRule(RelativeLayout.BELOW, R.id.today_study_plan_button);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			line_img2.setLayoutParams(params);

			today_study_plan_linearlayout.setVisibility(View.VISIBLE);
			review_test_linearlayout.setVisibility(View.GONE);
			plan_list_linearlayout.setVisibility(View.GONE);
			break;
		case 2:
			today_study_plan_button.setBackgroundResource(R.drawable.tab_bg_1);
			today_review_test_button.setBackgroundResource(R.drawable.tab_bg_2);
			study_plan_list_button.setBackgroundResource(R.drawable.tab_bg_1);
			params.addRule(RelativeLayout.BELOW, R.id.today_review_test_button);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			line_img2.setLayoutParams(params);

			today_study_plan_linearlayout.setVisibility(View.GONE);
			review_test_linearlayout.setVisibility(View.VISIBLE);
			plan_list_linearlayout.setVisibility(View.GONE);
			break;
		case 3:
			today_study_plan_button.setBackgroundResource(R.drawable.tab_bg_1);
			today_review_test_button.setBackgroundResource(R.drawable.tab_bg_1);
			study_plan_list_button.setBackgroundResource(R.drawable.tab_bg_2);
			params.addRule(RelativeLayout.BELOW, R.id.study_plan_list_button);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			line_img2.setLayoutParams(params);

			today_study_plan_linearlayout.setVisibility(View.GONE);
			review_test_linearlayout.setVisibility(View.GONE);
			plan_list_linearlayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Rebuilds the plan table with one row per day: the day number, the list first studied that
	 * day, and every list due that day.
	 */
	private void foundPlanListView() {
		view_content.removeAllViews();
		LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				30);
		plans = computeStudyPlan();
		plansTipTextView.setText("[" + englishType + "]" + "系统将" + allCount+"个单词分成"
				+studyListCount+"个list."+ "\n");
		boolean isStudyOver = sharedPreferencesUtils.getBoolean(
				"setting_study_word_today_is_over", false);
		for (int i = 0; i < plans.size(); i++) {
			int color = getResources().getColor(R.color.black);
			int anthorColor = color;
			// Past days are red, today is blue, and today's list cell turns red once study is
			// done; later days keep the default black.
			if (i < studyDays - 1) {
				color = Color.RED;
				anthorColor = Color.RED;
			} else if (i == studyDays - 1) {
				color = Color.BLUE;
				anthorColor = Color.BLUE;
				if (isStudyOver) {
					anthorColor = Color.RED;
				}
			}

			LinearLayout layout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					40);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			layout.setLayoutParams(params);

			TextView tv = new TextView(this);
			LayoutParams params1 = new LayoutParams(60, 40);
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(params1);
			tv.setTextColor(color);
			tv.setBackgroundResource(R.drawable.plan_grid);
			tv.setText((i + 1) + "天");
			layout.addView(tv);

			TextView tv_study = new TextView(this);
			tv_study.setGravity(Gravity.CENTER);
			tv_study.setLayoutParams(params1);
			tv_study.setTextColor(anthorColor);
			tv_study.setBackgroundResource(R.drawable.plan_grid);
			// Only the first studyListCount days introduce a new list; the rest are review-only.
			if (i < studyListCount) {
				tv_study.setText("list" + (i + 1));
			}
			
			layout.addView(tv_study);

			TextView textView = new TextView(this);
			LayoutParams params2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 40);
			textView.setBackgroundResource(R.drawable.plan_grid);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(params2);
			textView.setTextColor(color);
			String str = "";
			for (int j = 0; j < plans.get(i).size(); j++) {
				str += "list" + plans.get(i).get(j) + ";";
			}
			Log.d("ddd", "str = " + str);
			textView.setText(str);
			layout.addView(textView);

			view_content.addView(layout);
		}
	}

	/**
	 * Returns the per-day schedule of list numbers. A stored schedule is reused when it
	 * deserializes to a non-empty list. Otherwise it counts the bank's words, builds the schedule,
	 * and stores it along with the word total and the day count.
	 */
	private List<List<Integer>> computeStudyPlan() {
		List<List<Integer>> allDayList = new ArrayList<List<Integer>>();
		String info = sharedPreferencesUtils.getString(
				"setting_study_every_day_review_list", "");
		if (!TextUtils.isEmpty(info)) {
			try {
				byte[] byte64Bytes = Base64.decode(info, Base64.DEFAULT);
				ByteArrayInputStream inputStream = new ByteArrayInputStream(
						byte64Bytes);
				ObjectInputStream objectInputStream = new ObjectInputStream(
						inputStream);
				allDayList = (List<List<Integer>>) objectInputStream
						.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (allDayList.size() > 0) {
				allCount = sharedPreferencesUtils.getInt(
						"setting_study_totle_words_num", 0);
				// The early return must still recompute studyListCount, which the plan tab heading
				// reads.
				studyListCount = allCount / perCount
						+ (allCount % perCount > 0 ? 1 : 0);

				return allDayList;
			}
		}
		Cursor cursor = null;
		// For codes 80 and up only the two single-type codes are counted; lower codes count the
		// pair type and type + 10, as the loaders query them.
		if (type >= 80) {
			if (type == Contexts.CAMBRIDGE_81 || type == Contexts.CAMBRIDGE_82) {
				cursor = DataBaseUtils
						.getWordsCountByType(db, type + "");
			}
		} else {
			cursor = DataBaseUtils.getWordsCountByTwoType(db,
					type + "", (type + 10) + "");
		}

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			allCount = (int) cursor.getLong(0);
			sharedPreferencesUtils.commintInt("setting_study_totle_words_num",
					allCount);
		}
		cursor.close();
		Log.d("bbb", " allCount = " + allCount + " perCount = " + perCount);
		List<List<Integer>> allList = new ArrayList<List<Integer>>();
		studyListCount = allCount / perCount + (allCount % perCount > 0 ? 1 : 0);
		// Adding 29 days covers the last review of the last list, which falls 29 days after it is
		// first studied.
		int allDays = studyListCount + 1 + 2 + 4 + 7 + 15;
		sharedPreferencesUtils.commintInt("setting_study_totle_day_num",
				allDays);
		for (int i = 1; i <= allDays; i++) {
			if (i <= studyListCount) {
				List<Integer> perList = new ArrayList<Integer>();
				// List i is studied on day i and reviewed on days i + 1, i + 3, i + 7, i + 14 and
				// i + 29.
				perList.add(i);
				perList.add(i + 1);
				perList.add(i + 3);
				perList.add(i + 7);
				perList.add(i + 14);
				perList.add(i + 29);
				allList.add(perList);
			}
		}

		// Inverts the per-list days into per-day lists: with 3 lists, day 4 holds lists 1 (1 + 3)
		// and 3 (3 + 1).
		for (int j = 1; j <= allDays; j++) {

			List<Integer> studyList = new ArrayList<Integer>();
			for (int i = 1; i <= allList.size(); i++) {
				if (allList.get(i - 1).contains(j)) {
					studyList.add(i);
				}
			}
			allDayList.add(studyList);
		}
		try {
			// 直接转成String
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					outputStream);
			objectOutputStream.writeObject(allDayList);
			String base64 = new String(Base64.encode(
					outputStream.toByteArray(), Base64.DEFAULT));
			sharedPreferencesUtils.commitString(
					"setting_study_every_day_review_list", base64);
		} catch (Exception e) {
			e.printStackTrace();
			// An empty string makes the next call rebuild the schedule rather than read a broken
			// one.
			sharedPreferencesUtils.commitString(
					"setting_study_every_day_review_list", "");
		}
		return allDayList;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog;
		switch (v.getId()) {
		case R.id.today_study_plan_button:
			if (buttonIndex != 1) {
				buttonIndex = 1;
				setSameViewState();
				// Brings back navigation that overTip or an empty day may have hidden.
				preWordButton.setVisibility(View.VISIBLE);
				nextWordButton.setVisibility(View.VISIBLE);

				getCurrentDayWord();
			}
			break;
		case R.id.today_review_test_button:
			if (buttonIndex != 2) {
				getCurrentDayReViewWord();
			}
			break;
		case R.id.study_plan_list_button:
			if (buttonIndex != 3) {
				buttonIndex = 3;
				setSameViewState();
				// Reads the saved settings again, so the table does not use values a spinner
				// changed without the change being saved.
				perCount = sharedPreferencesUtils.getInt(
						"setting_per_day_study_count", 100);
				type = sharedPreferencesUtils.getInt(
						"setting_per_day_study_type", 1);
				foundPlanListView();
			}
			break;

		case R.id.change_plan_setting:
			dialog = new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("确定设置新的学习计划吗?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									getSettingDialog().show();
								}
							}).setNegativeButton("取消", null).create();
			dialog.show();
			break;

		case R.id.review_test_pre_button:
			if (review_index != 0) {
				// Each quiz move inflates fresh radio buttons, so the previous word's checked
				// state does not carry over.
				initRadioGroup();
				review_index--;
				displayReviewWords();
				saveReviewWords();
			}
			break;
		case R.id.treview_test_next_button:
			// Answering the last word marks review done, clears the quiz cache and closes the
			// screen; the day advances the next time either tab opens.
			if (review_index == todayReviewIdList.size() - 1) {
				dialog = new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("今天的任务已经完成,请明天继续")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										sharedPreferencesUtils
												.commitBoolean(
														"setting_study_review_word_today_is_over",
														true);
										todayReviewIdList = null;
										clearReviewWordsCache();
										Toast.makeText(
												StudyWordsPlanActivity.this,
												"今天的任务已经完成,请明天继续", 3000)
												.show();
										finish();
									}
								}).create();
				dialog.setCancelable(false);
				dialog.show();
			} else {
				initRadioGroup();
				review_index++;
				displayReviewWords();
				saveReviewWords();
			}
			break;

		case R.id.today_study_word_pre_button:
			if (study_ID != 0) {
				study_ID--;
				// The texts are cleared so the old word is not shown while the new one loads; the
				// thread carries study_ID so a late reply for another word is ignored.
				percentage_study.setText((study_ID + 1) + "/" + idList.size());
				today_study_word.setText("");
				today_study_word_trans.setText("");
				word_phrase.setText("");
				SelectWordInfoThread thread = new SelectWordInfoThread(
						idList.get(study_ID), study_ID);
				thread.start();
			}
			break;
		case R.id.today_study_word_next_button:
			// At the last word the user can end the day, which sets the study flag that blocks
			// studying until review is done.
			if (study_ID == idList.size() - 1) {
				dialog = new AlertDialog.Builder(this)
						.setTitle("温馨提示")
						.setMessage("是否结束今天的学习?不要忘了晚上的复习哦~_~")
						.setPositiveButton("结束",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										overTodayStudy();
									}

								}).setNegativeButton("取消", null).create();
				dialog.setCancelable(false);
				dialog.show();

			} else {
				study_ID++;
				percentage_study.setText((study_ID + 1) + "/" + idList.size());
				today_study_word.setText("");
				today_study_word_trans.setText("");
				word_phrase.setText("");
				SelectWordInfoThread thread = new SelectWordInfoThread(
						idList.get(study_ID), study_ID);
				thread.start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates a new answer group in place of the old one; the four buttons map to answers 0 to 3
	 * through answerToast.
	 */
	private void initRadioGroup() {
		View view = inflater.inflate(R.layout.radio_group_layout, null);
		review_radio_group = (RadioGroup) view.findViewById(R.id.review_radio_group);
		review_radio_button_1 = (RadioButton) view.findViewById(R.id.review_radio_button_1);
		review_radio_button_2 = (RadioButton) view.findViewById(R.id.review_radio_button_2);
		review_radio_button_3 = (RadioButton) view.findViewById(R.id.review_radio_button_3);
		review_radio_button_4 = (RadioButton) view.findViewById(R.id.review_radio_button_4);
		review_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						Log.d("bbb", " checkedId = " + checkedId
								+ " findFransVoList .size = "
								+ findFransVoMap.size() + " reviewe_index = "
								+ review_index);

						switch (checkedId) {
						case R.id.review_radio_button_1:
							answerToast(0);
							break;
						case R.id.review_radio_button_2:
							answerToast(1);
							break;
						case R.id.review_radio_button_3:
							answerToast(2);
							break;
						case R.id.review_radio_button_4:
							answerToast(3);
							break;

						default:
							break;
						}

					}
				});
		radio_layout.removeAllViews();
		radio_layout.addView(view);
	}

	/**
	 * Serializes the quiz answers into preferences; a failure is only logged, and the earlier
	 * saved copy stays.
	 */
	private void saveReviewWords() {
		try {
			// 直接转成String
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					outputStream);
			objectOutputStream.writeObject(findFransVoMap);
			String base64 = new String(Base64.encode(
					outputStream.toByteArray(), Base64.DEFAULT));
			sharedPreferencesUtils.commitString(
					"setting_review_all_words_temp", base64);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the saved quiz position and answers in both preferences and the field.
	 */
	private void clearReviewWordsCache() {
		sharedPreferencesUtils.commintInt("setting_study_review_index", 0);
		sharedPreferencesUtils.commitString("setting_review_all_words_temp", "");
		review_index = 0;
	}

	/**
	 * Sets the study flag and shows the done message; the review tab must then be finished before
	 * the day moves on.
	 */
	private void overTodayStudy() {
		sharedPreferencesUtils.commitBoolean(
				"setting_study_word_today_is_over", true);
		overTip();
	}

	/**
	 * Loads one word into its own vo, then its phrases. The index it was started for is kept so
	 * stale results can be recognised. It keeps the database it was started with, which opens
	 * again if the screen closes it meanwhile.
	 */
	private class SelectWordInfoThread extends Thread {
		private int id;
		private int study_ID;
		/**
		 * Captured when the thread is built, so a later null in the activity field does not leave
		 * this load without a database.
		 */
		private MyDataBase db = StudyWordsPlanActivity.this.db;
		private WordVo vo = new WordVo();

		public SelectWordInfoThread(int id, int study_ID) {
			this.id = id;
			this.study_ID = study_ID;
		}

		@Override
		public void run() {

			Cursor cursor = DataBaseUtils.getWordsInfoById(db, id);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				vo.setWord(cursor.getString(cursor
						.getColumnIndex("word_key")));
				vo.setPs(cursor.getString(cursor
						.getColumnIndex("word_master")));
				vo.setMean(cursor.getString(cursor
						.getColumnIndex("word_trans")));
				// The word, pronunciation and meaning go out as message 0 first, so they appear
				// before the slower phrase lookup.
				if (mHandler != null) {
					mHandler.obtainMessage(0, study_ID, 0, vo).sendToTarget();
				}

				Cursor phraseCursor = DataBaseUtils
						.getPhrasesByWordId(db, id);
				List<WordPhrase> phraseList = new ArrayList<WordPhrase>();
				if (phraseCursor.getCount() > 0) {
					while (phraseCursor.moveToNext()) {
						WordPhrase wordPhrase = new WordPhrase();
						wordPhrase
								.setOrig(phraseCursor.getString(phraseCursor
										.getColumnIndex("phrase_word_key")));
						wordPhrase
								.setTrans(phraseCursor.getString(phraseCursor
										.getColumnIndex("phrase_word_mean")));
						phraseList.add(wordPhrase);
					}
				} else {

					// With no stored phrases it parses them for the word and inserts them, so the
					// next load of this word reads them from the database.
					SaxParserHandler handler = Utils.xmlParser(vo.getWord());
					if (handler != null) {
						WordVo wordVo = handler.getWordVo();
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
				vo.setPhrases(phraseList);
				phraseCursor.close();
			}
			cursor.close();
			if (StudyWordsPlanActivity.this.db == null) {
				// The screen closed meanwhile: what was opened again is closed here.
				db.close();
			}
			if (mHandler != null) {
				Message msg = new Message();
				msg.arg1 = study_ID;
				msg.what = 1;
				msg.obj = vo;
				mHandler.sendMessage(msg);
			}
		}

	}

	/**
	 * Runs on the main thread: 0 word header, 1 phrases, 2 study list ready, 3 review list ready,
	 * 4 quiz entry, 5 no study words, 6 no review words.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 0 and 1 come from threads started for one word each; a word the user has already
			// moved past is not shown.
			if (msg.what == 0 && msg.arg1 == study_ID) {
				vo = (WordVo) msg.obj;
				today_study_word.setText(vo.getWord()
						+ " ["
						+ (TextUtils.isEmpty(vo.getPs()) ? "" : vo.getPs())
						+ "]");
				today_study_word_trans.setText(vo.getMean());
			} else if (msg.what == 1) {
				if (msg.arg1 == study_ID) {
					vo = (WordVo) msg.obj;
					word_phrase.setVisibility(View.VISIBLE);
					List<WordPhrase> phrases = vo.getPhrases();
					String str = "";
					for (int i = 0; i < phrases.size(); i++) {
						WordPhrase wordPhrase = phrases.get(i);
						str += (i + 1) + "," + wordPhrase.getOrig() + "\n  "
								+ wordPhrase.getTrans() + "\n";
					}
					// An empty phrase list shows a placeholder instead of a blank area.
					str = TextUtils.isEmpty(str) ? "没有相关短语..." : str;
					word_phrase.setText(str);
				}
			} else if (msg.what == 2) {
				percentage_study.setText((study_ID + 1) + "/" + idList.size());
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			} else if (msg.what == 3) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			} else if (msg.what == 4 && msg.arg1 == review_index) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				review_test_percentage_study.setText((review_index + 1) + "/"
						+ todayReviewIdList.size());
				FindFransVo vo = (FindFransVo) msg.obj;
				today_review_word.setText(vo.getWord() + " [" + vo.getPs()
						+ "]");
				String[] trans = vo.getRandomTrans();
				review_radio_button_1.setText(trans[0]);
				review_radio_button_2.setText(trans[1]);
				review_radio_button_3.setText(trans[2]);
				review_radio_button_4.setText(trans[3]);
				// Restores the answer already chosen for this word; a value outside 0 to 3 leaves
				// every button unchecked.
				review_radio_button_1.setChecked(vo.getSelected() == 0);
				review_radio_button_2.setChecked(vo.getSelected() == 1);
				review_radio_button_3.setChecked(vo.getSelected() == 2);
				review_radio_button_4.setChecked(vo.getSelected() == 3);
			} else if (msg.what == 5) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				percentage_study.setText("");
				today_study_word.setText("今日没有学习内容,请做好复习~_~");
				today_study_word_trans.setText("");
				word_phrase.setText("");
				preWordButton.setVisibility(View.GONE);
				nextWordButton.setVisibility(View.GONE);
				// Clearing the list makes the next visit query the day again.
				idList = null;
			}else if (msg.what == 6) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				today_review_word.setText("没有复习内容,请去设置新的学习计划");
				// With nothing to review the answer buttons are hidden; the settings dialog shows
				// them again.
				review_radio_group.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Static, so it outlives a single screen; null is the signal to rebuild it for the current
	 * day.
	 */
	private static List<Integer> idList;

	/**
	 * Takes the loaders' lock so no query is running when the database closes; the null db then
	 * tells later loaders to stop.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		synchronized (this) {
			db.close();
			db = null;
			findFransVoMap.clear();
			findFransVoMap = null;
			todayReviewIdList=null;
		}
	}
}
