package com.games.gp.sdks.utils;

import android.util.Log;

/**
 * The SDK's log, written at info level under one tag.
 */
public class Logger {

	public static final String TAG = "GPSDK";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
