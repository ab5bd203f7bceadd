/*
 * Shows every word of one word list, loaded from the database on a background thread while a
 * progress dialog that cannot be cancelled covers the screen. onCreate reads the list label and
 * type from the intent, opens the database and starts Mythread. The thread fills voList from a
 * cursor it keeps in the shared cursor field, then posts message 0 to mHandler, which on the main
 * thread gives voList to the adapter and scrolls to the position saved for this type. The buttons
 * jump to either end or save the first visible row under a per-type preference key, and tapping a
 * word opens its detail screen with its word and id.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.saxparser.WordVo;
import com.pelrizo.xx.utils.SharedPreferencesUtils;
import com.pelrizo.xx.view.SlowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 显示某类单词表所有单词界面
 */
public class WordInfoActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{

	private static final String tag = "WordInfoActivity";
	
	MyDataBase db;
	
	private ProgressDialog dialog;
	
	private Button go_first_word;
	private Button words_tag;
	private Button go_end_word;
	
	String type;
	
	private RelativeLayout words_button_layout;
	ListView listview;
	
	SlowAdapter adapter;
	
	Cursor cursor;
	
	List<WordVo> voList = new ArrayList<WordVo>();
	
	private SharedPreferencesUtils sharedPreferencesUtils;
	
	/**
	 * Created on the thread that builds the activity, so handleMessage runs on the main thread and
	 * may touch the views, which the loader thread must not.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Once the screen is destroyed, dialog is null and the list is not shown.
			if(msg.what==0 && dialog!=null){
				dialog.dismiss();
				words_button_layout.setVisibility(View.VISIBLE);
				
				adapter.setVoContents(voList);
				listview.setAdapter(adapter);
				
				// The key is per type, e.g. type "10" reads "setting_words_tag_10"; with nothing
				// saved yet the list starts at row 0.
				int positionTag = sharedPreferencesUtils.getInt("setting_words_tag_" + type, 0);
				Log.d(tag, "positionTag = " + positionTag);
				listview.setSelection(positionTag);
				
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_english_list);
		
		String temp = getIntent().getStringExtra("type_words");
		// The extra has the form label<..>type, as built by WordTypeListActivity; as a regex
		// "<..>" also matches that literal, so "A<..>10" gives type "10" and title "A". An extra
		// without the separator makes index 1 throw.
		type = temp.split("<..>")[1];
		setTitle(temp.split("<..>")[0]);
		
		initView();
		
		sharedPreferencesUtils = new SharedPreferencesUtils(this, "setting_name");
		
		//打开数据库
		db = new MyDataBase(this);
		
		//提示加载
		dialog = new ProgressDialog(this);
		//设置为不可以用back键关闭
		dialog.setCancelable(false);
		dialog.setMessage("正在加载单词...");
		dialog.show();
		
		Mythread thread = new Mythread(type);
    	thread.start();
	}
	
	private void initView(){
		
		go_first_word = (Button)findViewById(R.id.go_first_word);
		words_tag = (Button)findViewById(R.id.words_tag);
		go_end_word = (Button)findViewById(R.id.go_end_word);
		go_first_word.setOnClickListener(this);
		words_tag.setOnClickListener(this);
		go_end_word.setOnClickListener(this);
		
		words_button_layout = (RelativeLayout)findViewById(R.id.words_button_layout);
		words_button_layout.setVisibility(View.VISIBLE);
		
		listview = (ListView)findViewById(R.id.word_list);
		listview.setBackgroundColor(Color.WHITE);
		listview.setCacheColorHint(Color.WHITE);
		listview.setOnItemClickListener(this);
		
		adapter = new SlowAdapter(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	
    	// Positions match voList because the adapter was given this same list once loading
    	// finished.
    	WordVo vo = voList.get(position);
    	Intent intent = new Intent("sin.fish.toenglish.AWordAllInfoActivity");
    	intent.putExtra("click_word", vo.getWord());
    	intent.putExtra("click_word_id", vo.getId());
		startActivity(intent);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.go_first_word:
			listview.setSelection(0);
			Toast.makeText(this, "跳至首行...", Toast.LENGTH_LONG).show();
			break;
		case R.id.words_tag:
			int firstPosition = listview.getFirstVisiblePosition();
			Log.d(tag, "<tag> firstPosition = " + firstPosition);
			// The saved position is read back by mHandler the next time this type is opened.
			sharedPreferencesUtils.commintInt("setting_words_tag_" + type, firstPosition);
			Toast.makeText(this, "标记成功，下次启动自动跳到该行...", Toast.LENGTH_LONG).show();
			break;
		case R.id.go_end_word:
			listview.setSelection(voList.size()-1);
			Toast.makeText(this, "跳至尾行...", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader keeps its cursor in this field and never closes it, so it is released here,
		// once the loader has finished with it.
		synchronized (this) {
			if(cursor!=null){
				cursor.close();
				cursor = null;
			}
			if(db!=null){
				db.close();
				db = null;
			}
		}
		dialog=null;
		sharedPreferencesUtils = null;
	}

	private class Mythread extends Thread{
    	
    	private String type = "";
    	
    	public Mythread(String type) {
			this.type=type;
		}

		@Override
		public void run() {
			
	    	// The cursor is stored in the activity field so that onDestroy can close it. The rows
	    	// are read before onDestroy may close it, and not at all once it has.
	    	synchronized (WordInfoActivity.this) {
	    		// onDestroy nulls db under the same lock, so a screen closed before loading starts
	    		// reads nothing and posts no message.
	    		if(db==null){
	    			return;
	    		}
	    		cursor = DataBaseUtils.getWordsInfoByType(db, type);
				if(cursor.getCount()>0){
					while(cursor.moveToNext()){
						WordVo vo = new WordVo();
						vo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
						vo.setWord(cursor.getString(cursor.getColumnIndex("word_key")));
						vo.setPs(cursor.getString(cursor.getColumnIndex("word_master")));
						// type must be a decimal integer string; otherwise Integer.valueOf throws
						// NumberFormatException, ending the thread before any message is sent.
						vo.setType(Integer.valueOf(type));
						vo.setMean(cursor.getString(cursor.getColumnIndex("word_trans")));
						voList.add(vo);
					}
				}
	    	}
			
			// Sent even when the query returned no rows, so the dialog is still dismissed and an
			// empty list is shown.
			mHandler.sendEmptyMessage(0);
		
		}
		
	}
}
