/*
 * Lists the mp3 files found under Contexts.PATH and its subfolders and opens the player for the
 * chosen one. The scan runs on a background thread while a progress dialog shows. It then posts
 * message 1 so the main thread fills the list and dismisses the dialog. Taps are wired only after
 * that.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrizo.xx.utils.Contexts;
import com.pelrizo.xx.view.SlowAdapter;

import java.io.File;
import java.util.ArrayList;

public class EnglishMP3ListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private ListView listview;
	/**
	 * Names for display and absolute paths to play are appended together, so one index refers to
	 * the same file in both.
	 */
	private ArrayList<String> mp3NameList = new ArrayList<String>();
	private ArrayList<String> mp3PathList = new ArrayList<String>();
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_english_list);
		listview = (ListView) findViewById(R.id.word_list);
		listview.setBackgroundColor(Color.WHITE);
		listview.setCacheColorHint(Color.WHITE);
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在扫描SD卡上local_english文件夹下的mp3文件。。。");
		dialog.show();
		new Thread() {
			public void run() {
				File[] files = new File(Contexts.PATH).listFiles();
				traverseFile(files);
				mHandler.sendEmptyMessage(1);
			}
		}.start();
	}

	/**
	 * Matches names ending in mp3 in any case, e.g. Lesson1.MP3. An exception, such as a null
	 * array from listFiles, ends the loop at that level, and files already found stay listed.
	 */
	private void traverseFile(File[] files) {
		try {
			for (File file : files) {
				if (file.isFile()) {
					if (file.getName().toLowerCase().endsWith("mp3")) {
						mp3NameList.add(file.getName());
						mp3PathList.add(file.getAbsolutePath());
					}
				} else if (file.isDirectory()) {
					traverseFile(file.listFiles());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				SlowAdapter adapter = new SlowAdapter(
						EnglishMP3ListActivity.this);
				adapter.setStringContents(mp3NameList);
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(EnglishMP3ListActivity.this);
				dialog.dismiss();
			}
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(
				"sin.fish.toenglish.EnglishListenActivity");
		intent.putStringArrayListExtra("english_mp3_list", mp3PathList);
		intent.putExtra("english_mp3_list_index", position);
		startActivity(intent);
	}

}
