package com.games.gp.sdks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.games.gp.sdks.solar.SolarHelper;
import com.games.gp.sdks.utils.GlobalHelper;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

/** Plays the game SDK's part: the host process that starts game activities. */
public class TestHost {

    /** The SDK's statics outlive a test under Robolectric: each test starts as a new process. */
    public static void reset() {
        for (String name : new String[] {"mUserGetter", "mGameUserImpl", "_mHandler", "mConnectImpl"}) {
            ReflectionHelpers.setStaticField(GlobalHelper.class, name, null);
        }
        ReflectionHelpers.setStaticField(GlobalHelper.class, "startTime", -1L);
        ReflectionHelpers.<Set<?>>getStaticField(GlobalHelper.class, "paramList").clear();
        ReflectionHelpers.setStaticField(SolarHelper.class, "isDisbleModule", true);
        UnityPlayer.currentActivity = null;
    }

    /** A game activity whose app's manifest carries this meta-data, set as the current one. */
    public static ActivityController<Activity> start(Bundle metaData) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity act = controller.get();
        shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName())
                .applicationInfo.metaData = metaData;
        GlobalHelper.setCurrentActivity(act);
        return controller;
    }
}
