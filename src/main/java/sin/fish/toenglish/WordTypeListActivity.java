/*
 * Lists the word lists of one category, each with its word count, and opens WordInfoActivity for
 * the tapped list. The category is an integer array resource id passed as the type_words extra.
 * Each entry of that array is split on "-->" into a label and a type id, and the type id is used
 * to query the count from the open database.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrizo.xx.db.DataBaseUtils;
import com.pelrizo.xx.db.MyDataBase;
import com.pelrizo.xx.view.SlowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 单词表列表展示类
 */
public class WordTypeListActivity extends Activity implements AdapterView.OnItemClickListener{

	private MyDataBase db;
	
	ListView listview;
	
	List<String> list = new ArrayList<String>();
	List<String> typeList = new ArrayList<String>();
	List<Long> wordsCount = new ArrayList<Long>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_english_list);
		
		//打开数据库
		db = new MyDataBase(this);
		
		int type = getIntent().getIntExtra("type_words", R.array.english_type_0);
		
		String[] arrys = getResources().getStringArray(type);
		for (String string : arrys) {
			String[] temps = TextUtils.split(string, "-->");
			list.add(temps[0]);
			typeList.add(temps[1]);
			
			//设置数量
			Cursor countCursor = DataBaseUtils.getWordsCountByType(db, temps[1]);
			// A count is appended only when the query yields a row, so wordsCount lines up with
			// list only while every type returns one.
			if(countCursor.getCount()>0){
				countCursor.moveToFirst();
				wordsCount.add(countCursor.getLong(0));
			}
			countCursor.close();
		}
		
		listview = (ListView)findViewById(R.id.word_list);
		listview.setBackgroundColor(Color.WHITE);
		listview.setCacheColorHint(Color.WHITE);
		
		SlowAdapter adapter = new SlowAdapter(this);
		adapter.setStringContents(list);
		adapter.setWordsCount(wordsCount);
		listview.setAdapter(adapter);
		
		//设置按钮监听
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	
		Intent intent = new Intent("sin.fish.toenglish.WordInfoActivity");
		// Joins label and type with "<..>", the separator WordInfoActivity splits on; e.g. label
		// "A" and type "10" give "A<..>10".
		intent.putExtra("type_words", list.get(position) + "<..>" + typeList.get(position));
		startActivity(intent);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
		db = null;
	}

}
