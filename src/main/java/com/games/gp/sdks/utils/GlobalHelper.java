/*
 * Holds process-wide static state for the SDK: the current activity, a handler, user and
 * connection implementations, per-game parameter fillers and play-time tracking.
 * setCurrentActivity is the entry point. It records the activity, hands its application to
 * SDKConfig, starts the session clock once and runs doInit, which on first run creates the handler
 * and registers parameter classes chosen by app id. getGameUser and addParamImpl load
 * implementations by class name through reflection, falling back to a default or skipping on
 * failure. Channel values are stored through DataCenter.
 */
package com.games.gp.sdks.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.games.gp.sdks.inf.IConnect;
import com.games.gp.sdks.inf.IGameUser;
import com.games.gp.sdks.inf.IGetter;
import com.games.gp.sdks.inf.IParam;
import com.games.gp.sdks.inf.IUser;
import com.games.gp.sdks.utils.internal.DefConnect;
import com.games.gp.sdks.utils.internal.DefGameUser;
import com.games.gp.sdks.utils.internal.DefUser;
import com.joym.sdk.base.SDKConfig;
import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 这里会放一些常用的工具方法.
 */
public class GlobalHelper {

	/**
	 * volatile, so a getter set on one thread is visible to readers on others. getUserImpl returns
	 * a new DefUser whenever no getter is set or it yields null.
	 */
	private static volatile GetterCache<IUser> mUserGetter;

	public static void setUserImpl(IGetter<IUser> impl) {
		mUserGetter = new GetterCache<IUser>(impl);
	}
	public static boolean ishorizontal = false;

	public static IUser getUserImpl() {
		IUser o = mUserGetter == null ? null : mUserGetter.get();
		return o!=null?o:new DefUser();
	}



	/**
	 * -1 means no activity has been set yet; getGameTimeForSencods returns 0 until then.
	 */
	private static long startTime = -1;
	public static long curTime = 1;
	public static long regTime = -1;
	public static int totalPrice = 0;
	public static String activityList = "";

	private static IGameUser mGameUserImpl = null;
	public static IGameUser getGameUser() {
		// Locking on the class makes the lazy choice happen once even with concurrent callers, and
		// the result is kept for the life of the process.
		synchronized ( GlobalHelper.class  ) {
			if ( mGameUserImpl == null ) {
				try {
					// App ids not matched by any case keep the CommGameUser class name.
					int appid = Utils.getAppId( getmCurrentActivity() );
					String clsname = "com.games.gp.sdks.user.common.CommGameUser";
					switch ( appid ) {
						case 16000:
						case 160200:
							clsname = "com.games.gp.sdks.commonlogin.account.CommonLoginGameUser";
							break;
						case 100100:
						case 160197:
							clsname = "com.games.gp.sdks.user.ultrmanHero.UltrmanGameUser";
							break;
						case 160194:
							clsname = "com.games.gp.sdks.dreamfarm.account.DreamFarmGameUser";
							break;
						case 160196:
						case 160201:
							clsname = "com.games.gp.sdks.simfarm.account.SimFarmGameUser";
							break;
						case 160198:
							clsname = "com.games.gp.sdks.forgeshop.account.ForgeShopGameUser";
							break;
						case 160135:
							clsname = "com.games.gp.sdks.dreamcastle.account.DreamCastleGameUser";
							break;
						case 160187:
							clsname = "com.games.gp.sdks.game.theroad.account.TheroadGameUser";
							break;
						case 160211:
							clsname = "com.joym.sdk.game.shooting.account.ShootingGameUser";
							break;
						case 160214:
							clsname = "com.joym.sdk.game.sfm2.account.SimShopGameUser";
							break;
						default:
							break;
					}

					Class<?> cls = Class.forName(clsname);
					// Calls whichever public constructor getConstructors lists first, with no
					// arguments. A missing class, a constructor needing arguments or a
					// non-IGameUser type throws, the exception is swallowed and DefGameUser is
					// used below.
					mGameUserImpl = (IGameUser) cls.getConstructors()[0].newInstance();
				} catch (Exception e) {
				}
				if ( mGameUserImpl == null ) {
					mGameUserImpl = new DefGameUser();
				}	
			}
			return mGameUserImpl;
		}
	}
	
	/**
	 * Filled by doInit through addParamImpl; a class that fails to load or construct is simply not
	 * added.
	 */
	private static Set<IParam> paramList = new HashSet<>();
	public static void addParamImpl(String paramName) {
		try {
			Class<?> cls = Class.forName(paramName);
			IParam impl = (IParam) cls.getConstructors()[0].newInstance();
			paramList.add(impl);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Every filler writes into the same result object, in HashSet iteration order, which is not
	 * fixed. An exception from one filler is swallowed so the others still run.
	 */
	public static void fillParams(JSONObject result) {
		for (IParam impl : paramList) {
			try {
				impl.fillParam(result);
			} catch (Exception e) {
			}
		}
	}
	
	private static Handler _mHandler = null;
	/**
	 * Creates a main-looper handler only if doInit has not already made one.
	 */
	private static Handler getHandler() {
		Logger.i("_mHandler =" + _mHandler);
		if (_mHandler == null) {
			_mHandler = new Handler(Looper.getMainLooper());
		}
		return _mHandler;
	}

	private static Activity mCurrentActivity;

	/**
	 * On API 17 and later, a destroyed stored activity is passed over in favour of
	 * UnityPlayer.currentActivity. Below that, isDestroyed is unavailable, so only null triggers
	 * the fallback.
	 */
	public static Activity getmCurrentActivity() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (mCurrentActivity != null && !mCurrentActivity.isDestroyed()) {
				return mCurrentActivity;
			} else {
				return UnityPlayer.currentActivity;
			}
		}
		if ( mCurrentActivity == null){
			return UnityPlayer.currentActivity;
		}
		return mCurrentActivity;
	}

	public static void setCurrentActivity( Activity act ){
		GlobalHelper.mCurrentActivity = act;
		// act must be non-null, since getApplication is called on it directly.
		SDKConfig.setApplication( act.getApplication() );
		// Set only on the first call, so later activity changes do not reset play time.
		if ( startTime < 0 ) {
			startTime = System.currentTimeMillis();
		}
		doInit();

	}


	public static long getGameTimeForSencods() {
		if ( startTime < 0 ) return 0;
		// Example: with startTime 10000 ms and now 75500 ms, the result is 65500 / 1000 = 65
		// seconds, with the fraction truncated.
		return (System.currentTimeMillis() - startTime) / 1000;
	}


	private static IConnect mConnectImpl = null;

	public static void setConnectImpl(IConnect impl) {
		mConnectImpl = impl;
	}
	public static IConnect getConnectImpl() {
		// Without a set implementation, each call returns a fresh DefConnect; getConnectImplNoDef
		// returns null instead.
		return mConnectImpl!=null?mConnectImpl: new DefConnect();
	}

	public static IConnect getConnectImplNoDef() {
		return mConnectImpl;
	}

	private static void doInit(){
		Logger.i("GlobalHelper doInit");
		// The handler doubles as a run-once guard. If runOnUIThread or waitForMillIs runs before
		// the first setCurrentActivity, getHandler has already created it, and the parameter
		// registration below is skipped.
		if ( _mHandler != null ){
			return;
		}
		// new Handler() binds to the calling thread's looper, so setCurrentActivity must run on a
		// thread that has one.
		_mHandler = new Handler();
		if (Utils.getAppId( mCurrentActivity ) ==  160135) {
			GlobalHelper.addParamImpl("com.games.gp.sdks.dreamcastle.DreamCastleParam");
		}
		if (Utils.getAppId( mCurrentActivity ) ==  160194) {
			GlobalHelper.addParamImpl("com.games.gp.sdks.dreamfarm.DreamFarmParam");
		}
		if (Utils.getAppId( mCurrentActivity ) ==  160187) {
			GlobalHelper.addParamImpl("com.games.gp.sdks.game.theroad.param.TheroadParam");
		}
		// Ids 160196 and 160201 share one parameter class, as they share SimFarmGameUser in
		// getGameUser.
		if (Utils.getAppId( mCurrentActivity ) == 160196 || Utils.getAppId( mCurrentActivity ) == 160201) {
			GlobalHelper.addParamImpl("com.games.gp.sdks.simfarm.SimFarmParam");
		}
		if (Utils.getAppId( mCurrentActivity ) == 160198) {
			GlobalHelper.addParamImpl("com.games.gp.sdks.forgeshop.ForgeShopParam");
		}
		if (Utils.getAppId( mCurrentActivity ) == 160211) {
			GlobalHelper.addParamImpl("com.joym.sdk.game.shooting.ShootingParam");
		}
		if (Utils.getAppId( mCurrentActivity ) == 160214) {
			GlobalHelper.addParamImpl("com.joym.sdk.game.sfm2.SimShopParam");
		}


	}

	public static void runOnUIThread(Runnable action) {
		// Posts to the handler's looper: the main looper when getHandler created it, or the thread
		// doInit ran on.
		getHandler().post(action);
	}

	public static void waitForMillIs(Runnable r, long mills) {
		getHandler().postDelayed(r, mills);
	}

	public static String getChannelSource( String key ) {
		// Returns "none" when the key was never stored.
		return DataCenter.GetStringFromSp( key , "none" );
	}

	public static void setChannelValue( String key , String value ) {
		DataCenter.SetStringToSp( key , value );
	}

	public static String getChannelName() {
		return getChannelSource( "utm_source" );
	}


	public static void showToast( final String str ) {
		GlobalHelper.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				// The activity is looked up when the toast runs, not when showToast is called.
				Toast.makeText( GlobalHelper.getmCurrentActivity() , str, Toast.LENGTH_SHORT ).show();
			}
		});

	}




}
