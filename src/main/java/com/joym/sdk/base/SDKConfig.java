package com.joym.sdk.base;

import android.app.Application;

/**
 * The application the SDK runs in.
 */
public class SDKConfig {

	private static Application mApplication;

	public static void setApplication(Application app) {
		mApplication = app;
	}

	public static Application getApplication() {
		return mApplication;
	}
}
