package com.games.gp.sdks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {

	/**
	 * The manifest's meta-data key that holds the game's app id.
	 */
	public static final String APP_ID_KEY = "app_id";

	/**
	 * The app's manifest meta-data value for key as text (an int value too), or null when absent.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The game's app id from the meta-data, or 0 when absent or not a number.
	 */
	public static int getAppId(Activity act) {
		try {
			return Integer.parseInt(getMetaData(act, APP_ID_KEY));
		} catch (Exception e) {
			return 0;
		}
	}
}
