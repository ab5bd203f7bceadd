/*
 * Shows a menu of six article sources. Each button opens the article list screen by action name,
 * passing a type constant from Contexts in the "english_article_type" extra so that screen knows
 * which source to list.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.pelrizo.xx.utils.Contexts;

public class StudyEnglishListActivity extends Activity implements View.OnClickListener{

	private Button localEnglish;
	private Button haimingwei_english_txt;
	private Button pride_and_prejudice_english_txt;
	private Button shopaholic_english_txt;
	private Button three_Musketeers_english_txt;
	private Button harry_potter_english_txt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, since Android refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.english_article_list);
		
		localEnglish=(Button) findViewById(R.id.local_english_txt);
		haimingwei_english_txt=(Button) findViewById(R.id.haimingwei_english_txt);
		pride_and_prejudice_english_txt=(Button) findViewById(R.id.pride_and_prejudice_english_txt);
		shopaholic_english_txt=(Button) findViewById(R.id.shopaholic_english_txt);
		three_Musketeers_english_txt=(Button) findViewById(R.id.three_Musketeers_english_txt);
		harry_potter_english_txt=(Button) findViewById(R.id.harry_potter_english_txt);
		
		// All six buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		localEnglish.setOnClickListener(this);
		haimingwei_english_txt.setOnClickListener(this);
		pride_and_prejudice_english_txt.setOnClickListener(this);
		shopaholic_english_txt.setOnClickListener(this);
		three_Musketeers_english_txt.setOnClickListener(this);
		harry_potter_english_txt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.haimingwei_english_txt:
				// The intent names an action string rather than a class, so it reaches whichever
				// activity declares that action in an intent filter.
				Intent intent=new Intent("sin.fish.toenglish.LocalEnglishListActivity");
				intent.putExtra("english_article_type", Contexts.ENGLISH_ARTICLE_HAIMINGWEI);
				startActivity(intent);
				break;
			case R.id.pride_and_prejudice_english_txt:
				// Reuses the intent variable declared in the first case, since all cases of a
				// switch share one scope.
				intent=new Intent("sin.fish.toenglish.LocalEnglishListActivity");
				intent.putExtra("english_article_type", Contexts.ENGLISH_ARTICLE_PRIDE_AND_PREJUDICE);
				startActivity(intent);
				break;
			case R.id.shopaholic_english_txt:
				intent=new Intent("sin.fish.toenglish.LocalEnglishListActivity");
				intent.putExtra("english_article_type", Contexts.ENGLISH_ARTICLE_SHOPAHOLIC);
				startActivity(intent);
				break;
			case R.id.harry_potter_english_txt:
				intent=new Intent("sin.fish.toenglish.LocalEnglishListActivity");
				intent.putExtra("english_article_type", Contexts.ENGLISH_ARTICLE_HARRY_POTTER);
				startActivity(intent);
				break;
			case R.id.three_Musketeers_english_txt:
				intent=new Intent("sin.fish.toenglish.LocalEnglishListActivity");
				intent.putExtra("english_article_type", Contexts.ENGLISH_ARTICLE_THREE_MUSKETEERS);
				startActivity(intent);
				break;
			// The cases differ only in the type constant, so a new source needs a new button id
			// and a matching case here.
			case R.id.local_english_txt:
				intent=new Intent("sin.fish.toenglish.LocalEnglishListActivity");
				intent.putExtra("english_article_type", Contexts.ENGLISH_ARTICLE_USER_SD);
				startActivity(intent);
				break;
				
		}
	}
	
}
