/*
 * Plays a list of audio files one at a time while highlighting timed lyric lines read from a .lrc
 * file beside each track. initMediaPlayer loads the track at index with its lyrics and starts a
 * progress timer, and changeCurrentMP3Text starts a 100 ms timer that picks the lyric line for the
 * playback position. Both timers run off the main thread and only post messages to mHandler, which
 * moves the seek bar thumb or highlights the line. Buttons, completion, a tapped line and a
 * dragged thumb all act on the same player and pixel scale.
 */
package sin.fish.toenglish;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.pelrizo.xx.utils.MP3Vo;
import com.pelrizo.xx.utils.Mp3TimeContentVo;
import com.pelrizo.xx.view.CustomSeekBarView;
import com.pelrizo.xx.view.Mp3TextAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EnglishListenActivity extends Activity implements View.OnClickListener,
		MediaPlayer.OnCompletionListener, AdapterView.OnItemClickListener {

	/**
	 * index is the position of the playing track in mp3List; the previous and next buttons and
	 * completion never move it past either end.
	 */
	private ArrayList<String> mp3List;
	private int index;
	private MediaPlayer mediaPlayer;
	private CustomSeekBarView seekbar;
	private Button mp3_play;
	private Button mp3_pre;
	private Button mp3_next;
	private Timer timer;
	private TimerTask timerTask;
	private int left = 0;
	/**
	 * True after the play button pauses: the progress task stops moving the thumb, and the next
	 * play tap resumes instead of reloading.
	 */
	private boolean isWait = false;
	private int dStarWidth = 20;
	private int height = 16;
	private int millisPerPx;
	private MP3Vo vo;
	private ListView mp3_text_List;
	private Mp3TextAdapter adapter;
	/**
	 * Highlighted lyric line; message 2 is posted only when the lyric task changes it.
	 */
	private int currentIndex;
	private long currentTime;
	private Timer currentTimer;
	private TimerTask currentTimerTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.english_listen);
		initView();
		mp3List = getIntent().getStringArrayListExtra("english_mp3_list");
		index = getIntent().getIntExtra("english_mp3_list_index", 0);
		adapter = new Mp3TextAdapter(this);
		initMediaPlayer();
		changeCurrentMP3Text();
	}

	/**
	 * A cancelled Timer cannot be scheduled again and a TimerTask can be scheduled only once, so
	 * each track gets new ones. Each tick moves the thumb one pixel past where the seek bar has
	 * it, so a drag is followed from its new spot.
	 */
	private void initTimer() {
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				if (!isWait) {
					left = seekbar.getleft();
					left += 1;
					mHandler.sendEmptyMessage(1);
				}
			}
		};
	}

	private void changeCurrentMP3Text() {
		currentTimer = new Timer();
		currentTimerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					int temp_current = 0;
					if (mediaPlayer != null) {
						currentTime = mediaPlayer.getCurrentPosition();
					}
					List<Mp3TimeContentVo> mp3TimeContentVos = vo
							.getMp3TimeContentVoList();
					for (int i = 0; i < mp3TimeContentVos.size(); i++) {
						if (i == mp3TimeContentVos.size() - 1) {
							if (currentTime > mp3TimeContentVos.get(i)
									.getTime()) {
								temp_current = mp3TimeContentVos.size() - 1;
								break;
							}
						} else {
							if (currentTime > mp3TimeContentVos.get(i)
									.getTime()
									&& currentTime < mp3TimeContentVos
											.get(i + 1).getTime()) {
								temp_current = i;
								break;
							}
						}
					}
					if (currentIndex != temp_current) {
						currentIndex = temp_current;
						mHandler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		currentTimer.schedule(currentTimerTask, 0, 100);
	}

	/**
	 * The lyric path replaces the track path's last four characters, e.g. lesson1.mp3 becomes
	 * lesson1.lrc, and a new vo is filled from it.
	 */
	private void initMP3Text() {
		vo = new MP3Vo();
		List<Mp3TimeContentVo> list = new ArrayList<Mp3TimeContentVo>();
		String path = mp3List.get(index);
		path = path.substring(0, path.length() - 4);
		path = path + ".lrc";
		BufferedReader reader = null;
		try {
			File file = new File(path);
			InputStream is = new BufferedInputStream(new FileInputStream(file));
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			while (true) {
				String temp = reader.readLine();
				if (temp == null) {
					break;
				}
				temp = temp.trim();
				// Header tags such as [al:...] and [ti:...]
				if (temp.endsWith("]")) {
					// Other lines that end with ], including a time tag with no text after it, are
					// dropped.
					if (temp.startsWith("[al:")) {
						vo.setAl(temp.replace("[al:", "").replace("]", ""));
					} else if (temp.startsWith("[ti:")) {
						vo.setTi(temp.replace("[ti:", "").replace("]", ""));
					}
				} else if (temp.startsWith("[")) {
					Mp3TimeContentVo timeContentVo = new Mp3TimeContentVo();
					// Text before the first ] is the time tag, and the text up to a second ], if
					// any, is the line.
					timeContentVo.setTime(temp.split("]")[0].replace("[", ""));
					timeContentVo.setContent(temp.split("]")[1]);
					list.add(timeContentVo);
				}
			}
			vo.setMp3TimeContentVoList(list);

			List<String> contents = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				contents.add(list.get(i).getContent());
			}
			// Rows keep the order of vo's list, so a tapped row's position indexes it in
			// onItemClick.
			adapter.setStringContents(contents);
			mp3_text_List.setAdapter(adapter);
			setTitle(vo.getAl() + " " + vo.getTi());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the reader closes the file stream under it.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Lyrics load first so vo matches the new track, and the old timer and player are stopped and
	 * released before new ones replace them. prepare blocks until the file is ready, then playback
	 * starts from zero.
	 */
	private void initMediaPlayer() {
		currentIndex = 0;
		initMP3Text();
		if (timer != null) {
			timer.cancel();
			timerTask.cancel();
		}
		initTimer();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		left = 0;
		seekbar.setleft(left);
		isWait = false;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setDataSource(mp3List.get(index));
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.prepare();
			mediaPlayer.start();
			mp3_play.setBackgroundResource(R.xml.english_listen_play_button);
			if (isWait) {
				isWait = false;
			} else {
				// Duration over track width brings the thumb to the right end as the track ends,
				// e.g. 180000 ms over 720 px ticks every 250 ms.
				millisPerPx = mediaPlayer.getDuration()
						/ getDisplayMetricsWidth();
				timer.schedule(timerTask, 0, millisPerPx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the main thread: message 1 moves the thumb to left and message 2 highlights
	 * currentIndex.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				seekbar.setleft(left);
			} else if (msg.what == 2) {
				try {
					adapter.notifyDataSetChanged();
					adapter.setCurrent(currentIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	private CustomSeekBarView.OnStarTouchListener onStarTouchListener = new CustomSeekBarView.OnStarTouchListener() {
		@Override
		public void changeLeft(int left) {
			// Maps thumb pixels to ms at the timer's rate, e.g. 204 ms per px times 100 px = 20400 ms.
			mediaPlayer.pause();
			mediaPlayer.seekTo(millisPerPx * left);
			mediaPlayer.start();
			mp3_play.setBackgroundResource(R.xml.english_listen_play_button);
		};
	};

	private void initView() {
		mp3_text_List = (ListView) findViewById(R.id.mp3_text);
		mp3_play = (Button) findViewById(R.id.mp3_play);
		mp3_pre = (Button) findViewById(R.id.mp3_pre);
		mp3_next = (Button) findViewById(R.id.mp3_next);
		mp3_play.setOnClickListener(this);
		mp3_pre.setOnClickListener(this);
		mp3_next.setOnClickListener(this);
		seekbar = (CustomSeekBarView) findViewById(R.id.mp3_seekbar);
		seekbar.setOnStarTouchListener(onStarTouchListener);
		seekbar.setBMP(
				BitmapFactory.decodeResource(getResources(),
						R.drawable.seek_bar_bg),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.seek_bar_thurm_bg),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.seek_bar_bg_2));
		seekbar.setSize(getDisplayMetricsWidth(), height + 1);
		mp3_text_List.setOnItemClickListener(this);
	}

	/**
	 * Track width in pixels, shared by the seek bar and millisPerPx, e.g. 740 - 20 = 720.
	 */
	private int getDisplayMetricsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		screenWidth -= dStarWidth;
		return screenWidth;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mp3_play: {
			try {
				// When not playing and not paused by this button, as after the last track ends,
				// initMediaPlayer reloads the track at index and plays it from the start.
				if (mediaPlayer.isPlaying()) {
					isWait = true;
					mediaPlayer.pause();
					mp3_play
							.setBackgroundResource(R.xml.english_listen_pause_button);
				} else {
					mp3_play
							.setBackgroundResource(R.xml.english_listen_play_button);
					mediaPlayer.start();
					if (isWait) {
						isWait = false;
					} else {
						initMediaPlayer();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;
		case R.id.mp3_pre: {
			if (index == 0) {
				Toast.makeText(this, "This is the First mp3", 2000).show();
			} else {
				index--;
				initMediaPlayer();
			}
		}
			break;
		case R.id.mp3_next: {
			if (index == mp3List.size() - 1) {
				Toast.makeText(this, "This is the End mp3", 2000).show();
			} else {
				index++;
				initMediaPlayer();
			}
		}
			break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("bbb", "onCompletion...................");
		mp3_play.setBackgroundResource(R.xml.english_listen_pause_button);
		// The last track's player is kept, so play, a tapped line or the thumb start it again.
		if (index == this.mp3List.size() - 1) {
			Toast.makeText(this, "This is the End mp3", 2000).show();
		} else {
			// initMediaPlayer releases the finished player.
			index++;
			initMediaPlayer();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Mp3TimeContentVo mp3TimeContentVo = vo.getMp3TimeContentVoList().get(
				position);
		int time = mp3TimeContentVo.getTime();
		currentIndex = position;
		adapter.setCurrent(currentIndex);
		// The thumb goes to the line's time on the pixel scale, e.g. 25000 ms at 250 ms per px is
		// 100 px, and the highlight moves without waiting for the lyric task.
		left = time / millisPerPx;
		seekbar.setleft(left);

		mediaPlayer.pause();
		mediaPlayer.seekTo(time);
		mediaPlayer.start();
		mp3_play.setBackgroundResource(R.xml.english_listen_play_button);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling both timers stops tasks from posting to mHandler after the activity is gone.
		timer.cancel();
		currentTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
