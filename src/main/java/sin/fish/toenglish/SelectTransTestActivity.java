/*
 * Runs a multiple-choice quiz that shows a word with its phonetic and four candidate translations.
 * On create it reads the menu type and question count from the intent, opens the database and
 * starts a background load. upLoadData builds a random sample of word ids once, then a second
 * thread builds the question for the current position and posts it to mHandler, which fills the
 * views only if the user is still on that position. The activity monitor is the lock shared by
 * loads and by closing the database in onDestroy. findFransVoMap keeps each built question with
 * the user's choice, so going back restores that choice.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.utils.FindFransVo;
import com.pelrizo.xx.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SelectTransTestActivity extends Activity implements View.OnClickListener {

	private ProgressDialog progressDialog; //加载动画
	private TextView test_review_word_text;//单词
	private TextView test_review_percentage_study;//进度
	private LinearLayout radio_layout;//radiogroup的layout
	private Button test_review_pre_button;// 上一个按钮
	private Button test_treview_next_button;// 下一个按钮

	private RadioGroup review_radio_group;// radio_group
	private RadioButton review_radio_button_1;
	private RadioButton review_radio_button_2;
	private RadioButton review_radio_button_3;
	private RadioButton review_radio_button_4;

	private MyDataBase db;  //数据对象
	private LayoutInflater inflater; //布局加载器
	/**
	 * Created as a field while the activity is built, so it is bound to the main thread's looper
	 * and the views are touched only here, never from the loading threads.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// A question loaded for a position the user has already left is not shown.
			if (msg.what == 1 && msg.arg1 == test_id) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				FindFransVo vo = (FindFransVo) msg.obj;
				// The brackets are always added, so a word with an empty phonetic shows as "word
				// []".
				test_review_word_text.setText(vo.getWord()+" ["+(TextUtils.isEmpty(vo.getPs())?"":vo.getPs())+"]");
				// Shows the 1-based position over the sample size, e.g. test_id 0 with percount 20
				// gives "1/20".
				test_review_percentage_study.setText(String.valueOf((test_id+1)+"/"+percount));
				// Only the first four entries are read, so the options array must hold at least
				// four.
				String [] trans=vo.getRandomTrans();
				review_radio_button_1.setText(trans[0]);
				review_radio_button_2.setText(trans[1]);
				review_radio_button_3.setText(trans[2]);
				review_radio_button_4.setText(trans[3]);
				// Re-checks the option saved for this position; a selected value outside 0 to 3
				// leaves all four unchecked.
				review_radio_button_1.setChecked(vo.getSelected()==0);
				review_radio_button_2.setChecked(vo.getSelected()==1);
				review_radio_button_3.setChecked(vo.getSelected()==2);
				review_radio_button_4.setChecked(vo.getSelected()==3);
			}
		};
	};
	/**
	 * Chooses the query in upLoadData and defaults to 1 when the intent has no "type" extra.
	 */
	private int type;//从那一个菜单传递过来的数据
	/**
	 * Zero-based position in idList of the question on screen; only the prev and next buttons
	 * change it, on the main thread.
	 */
	private int test_id;
	/**
	 * Holds the sampled word ids once loaded; it stays non-empty afterwards, so the database query
	 * runs only on the first load.
	 */
	private List<Integer> idList;
	/**
	 * Keyed by position; answerToast reads the entry for test_id, so it relies on the load having
	 * stored that entry before the user picks an option.
	 */
	private Map<Integer,FindFransVo> findFransVoMap=Collections.synchronizedMap(new HashMap<Integer,FindFransVo>());
	/**
	 * Requested count from the "per_count" extra (default 100), lowered by getPerCountIdList to
	 * the number of ids found.
	 */
	private int percount;//测试单词个数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_select_trans);

		initView();
		type = getIntent().getIntExtra("type", 1);
		percount=getIntent().getIntExtra("per_count", 100);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		db = new MyDataBase(this);
		showProgressDialog();
		upLoadDataThread();
	}

	/**
	 * Replaces the options with a fresh group on the main thread, then loads on another thread so
	 * database work does not block the screen.
	 */
	private void upLoadDataThread() {
		initRadioGroup();
		Thread th=new Thread(){
			public void run() {
				upLoadData();
			}
		};
		th.start();
	}

	/**
	 * 初始化Button
	 */
	private void initView() {
		test_review_word_text = (TextView) findViewById(R.id.test_review_word_text);
		test_review_percentage_study = (TextView) findViewById(R.id.test_review_percentage_study);
		radio_layout=(LinearLayout) findViewById(R.id.radio_layout);
		test_review_pre_button = (Button) findViewById(R.id.test_review_pre_button);
		test_treview_next_button = (Button) findViewById(R.id.test_treview_next_button);
		test_review_pre_button.setOnClickListener(this);
		test_treview_next_button.setOnClickListener(this);
		
		Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/segoeui.ttf");
		test_review_word_text.setTypeface(typeFace);
		test_review_percentage_study.setTypeface(typeFace);
	}

	/**
	 * Synchronized on the activity, the same lock the inner load and onDestroy take, so only one
	 * thread at a time builds the id list.
	 */
	private synchronized void upLoadData() {
		// The database is gone once the screen is destroyed.
		if (db == null) {
			return;
		}
		if(idList==null||idList.size()==0){
			idList = new ArrayList<Integer>();
			Cursor cursor;
			// The two CAMBRIDGE types are queried by their own type alone; any other type also
			// takes words of type plus 10, e.g. type 3 queries "3" and "13".
			if (type == Contexts.CAMBRIDGE_81 || type == Contexts.CAMBRIDGE_82) {// 两个不属于范围内的菜单
				cursor = DataBaseUtils.getWordIDsByType(db, type + "");
			} else {// 菜单属于范围内的取数据方法
				cursor = DataBaseUtils.getWordsByTwoType(db, type + "", (type + 10) + "");
			}
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					idList.add(cursor.getInt(cursor.getColumnIndex("_id")));
				}
			}
			cursor.close();
			// Runs only right after a fresh query, so the sample is drawn once per screen.
			getPerCountIdList();
		}
		
		Thread th=new Thread(){
			public void run() {
				// One load at a time, so the map is changed by one thread and each position is
				// built once.
				int position = test_id;
				FindFransVo findFransVo;
				synchronized (SelectTransTestActivity.this) {
					if (db == null) {
						return;
					}
					findFransVo=Utils.findTransByWord(idList, position, db, findFransVoMap);
				}
				Message msg=new Message();
				msg.what=1;
				msg.arg1=position;
				msg.obj=findFransVo;
				mHandler.sendMessage(msg);
			};
		};
		th.start();
	}

	/**
	 * Draws percount distinct random indices and keeps the ids at them, in draw order, as the new
	 * idList.
	 */
	private void getPerCountIdList() {
		if(percount>idList.size()){// 单词不足时只取现有的数量
			percount=idList.size();
		}
		Random random=new Random();
		List<Integer> temps=new ArrayList<Integer>();
		// With 5 ids and percount 3, indices are drawn until three distinct ones are held, e.g. 4,
		// 4, 0, 2 keeps 4, 0, 2; with no ids percount becomes 0 and the loop never calls
		// nextInt(0).
		while(temps.size()!=percount){
			int rm=random.nextInt(idList.size());
			if(!temps.contains(rm)){
				temps.add(rm);
			}
		}
		List<Integer> temp_idList=new ArrayList<Integer>();
		for(Integer integer:temps){
			temp_idList.add(idList.get(integer));
		}
		idList=temp_idList;
	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();
	}
	/**
	 * 动态 radioGroup
	 */
	private void initRadioGroup() {
		View view=inflater.inflate(R.layout.radio_group_layout, null);
		review_radio_group = (RadioGroup) view.findViewById(R.id.review_radio_group);
		review_radio_button_1 = (RadioButton) view.findViewById(R.id.review_radio_button_1);
		review_radio_button_2 = (RadioButton) view.findViewById(R.id.review_radio_button_2);
		review_radio_button_3 = (RadioButton) view.findViewById(R.id.review_radio_button_3);
		review_radio_button_4 = (RadioButton) view.findViewById(R.id.review_radio_button_4);
		review_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Log.d("bbb", " checkedId = " + checkedId + " findFransVoList .size = "
						+ findFransVoMap.size()
						+ " reviewe_index = " + test_id);
				switch (checkedId) {
					case R.id.review_radio_button_1 :
						answerToast(0);
						break;
					case R.id.review_radio_button_2 :
						answerToast(1);
						break;
					case R.id.review_radio_button_3 :
						answerToast(2);
						break;
					case R.id.review_radio_button_4 :
						answerToast(3);
						break;
				}
			}
		});
		// Drops the previous group so only one set of options is on screen.
		radio_layout.removeAllViews();
		radio_layout.addView(view);
	}

	/**
	 * 自定义答案提示
	 * 
	 * @param n 选中的选项序号
	 */
	private void answerToast(int n) {
		findFransVoMap.get(test_id).setSelected(n);
		ImageView imageView=new ImageView(this);
		Toast toast=new Toast(this);
		toast.setDuration(20);
		if(n==findFransVoMap.get(test_id).getIndex()){
			imageView.setImageResource(R.drawable.right_icon);
		}else{
			imageView.setImageResource(R.drawable.error_icon);
		}
		toast.setView(imageView);
		toast.show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.test_review_pre_button:
				// On the first question the button does nothing.
				if (test_id != 0) {
					test_id--;
					upLoadDataThread();
				} 
			break;
			
			case R.id.test_treview_next_button:
				// After sampling, idList.size() equals percount, so this is the last question; the
				// dialog cannot be cancelled and its only button closes the screen.
				if(test_id==(idList.size()-1)){
					Dialog reviewOverDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("本轮测试已经完成")
							.setPositiveButton("结束", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									SelectTransTestActivity.this.finish();
								}
							}).create();
					reviewOverDialog.setCancelable(false);
					reviewOverDialog.show();
				}else{
					initRadioGroup();
					test_id ++;
					upLoadDataThread();
				}
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database together with the screen, once no load is using it.
		synchronized (this) {
			db.close();
			db=null;
		}
		inflater=null;
	}
	
	

}
