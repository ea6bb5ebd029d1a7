/*
 * Keeps string values in one private SharedPreferences file, opened on each call through
 * SDKConfig's Application, which must be set first.
 */
package com.games.gp.sdks.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.joym.sdk.base.SDKConfig;

/**
 * Strings kept in one SharedPreferences file of the application that SDKConfig holds.
 */
public class DataCenter {

	private static final String SP_NAME = "gp_sdk_data";

	private static SharedPreferences getSp() {
		return SDKConfig.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static String GetStringFromSp(String key, String def) {
		return getSp().getString(key, def);
	}

	public static void SetStringToSp(String key, String value) {
		// apply updates the in-memory value at once and writes to disk in the background.
		getSp().edit().putString(key, value).apply();
	}
}
