/*
 * Stand-in for the analytics SDK's StatService (no registry serves it). onEvent records each event
 * here and in the log; nothing is sent anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {

	/**
	 * Every recorded event as "eventId:label", oldest first.
	 */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void onEvent(Context context, String eventId, String label, int acc) {
		events.add(eventId + ":" + label);
		Log.d("StatService", "event " + eventId + " label " + label + " acc " + acc);
	}
}
