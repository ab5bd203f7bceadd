/*
 * Lets the user pick a test kind, then a words-per-round count and a word list in a settings
 * dialog, and starts the matching test screen with those choices as extras. Each button builds a
 * fresh dialog through getSettingDialog with a tag of 1, 2 or 3. The spinners write perCount and
 * type into activity fields, which the dialog's positive button reads when it builds the intent.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.view.SpinnerDataAdapter;

/**
 * @Description: 单词测试相关设置选择
 */
public class WordsTestActivity extends Activity implements View.OnClickListener{

	private Button test_select_trans;
	private Button test_select_words;
	private Button test_write_char;
	
	/**
	 * Shared by every dialog this screen builds and set only by the spinner listeners, so a value
	 * stays from the last selection until a spinner reports a new one.
	 */
	private int perCount;
	private int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		
		initView();
	}
	
	private void initView(){
		test_select_trans = (Button)findViewById(R.id.test_select_trans);
		test_select_words = (Button)findViewById(R.id.test_select_words);
		test_write_char = (Button)findViewById(R.id.test_write_char);
		
		test_select_trans.setOnClickListener(this);
		test_select_words.setOnClickListener(this);
		test_write_char.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.test_select_trans:
			getSettingDialog(1).show();
			break;
		case R.id.test_select_words:
			getSettingDialog(2).show();
			break;
		case R.id.test_write_char:
			getSettingDialog(3).show();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * tag picks the test screen started by the positive button; the layout is inflated anew on
	 * each call, so each dialog has its own spinners.
	 */
	private Dialog getSettingDialog(final int tag){
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);    //加载布局填充器  
        View view = inflater.inflate(R.layout.words_plan_setting, null);  //装载设置布局
        
        Spinner wordsCountSpinner = (Spinner) view.findViewById(R.id.words_plan_count);  
        wordsCountSpinner.setAdapter(new SpinnerDataAdapter(this, Contexts.COUNT_PER));
        wordsCountSpinner.setSelection(1);
        wordsCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				perCount = Contexts.COUNT_PER[position];
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
        
        Spinner wordsStockSpinner = (Spinner) view.findViewById(R.id.words_plan_stock);  
        String[] arrys = getResources().getStringArray(R.array.english_type_temp);
        wordsStockSpinner.setAdapter(new SpinnerDataAdapter(this, arrys));
        wordsStockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Positions 8 and 9 map to the CAMBRIDGE_81 and CAMBRIDGE_82 constants; any other
				// position is scaled by ten, e.g. position 3 gives type 30.
				if(position==8){
					type = Contexts.CAMBRIDGE_81;
				}else if(position==9){
					type = Contexts.CAMBRIDGE_82;
				}else{
					type = position * 10;
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
        
        Dialog setttingDialog = new AlertDialog.Builder(this)
        .setTitle("设置")
        .setView(view)
        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Tag 1 and any tag other than 2, including 3 from test_write_char, start
				// SelectTransTestActivity; only tag 2 starts SelectWordsTestActivity.
				String action = "sin.fish.toenglish.SelectTransTestActivity";
				if(tag==1){
					action = "sin.fish.toenglish.SelectTransTestActivity";
				}else if(tag==2){
					action = "sin.fish.toenglish.SelectWordsTestActivity";
				}
				
				Intent intent = new Intent(action);
				intent.putExtra("type", type);
				intent.putExtra("per_count", perCount);
				startActivity(intent);
			}
		})
        .setNegativeButton("取消", null)
        .create();
		
        //设置为不可以用back键关闭
		setttingDialog.setCancelable(false);
        
        // The dialog cannot be cancelled, so only its two buttons close it; Cancel has no listener
        // and just dismisses it, leaving perCount and type as the spinners last set them.
        return setttingDialog;
	}
}
