/*
 * Exercises GlobalHelper's static state through Robolectric activities: channel values, the
 * current activity and game clock, the user, connect and game-user impls, param filling by app id
 * or class name, and main-thread scheduling. TestHost.reset before each test restores those
 * statics, so results don't carry across tests. Tests that need an activity start one with
 * TestHost.start, which also registers it as current.
 */
package com.games.gp.sdks.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.games.gp.sdks.TestHost;
import com.games.gp.sdks.dreamcastle.DreamCastleParam;
import com.games.gp.sdks.inf.IConnect;
import com.games.gp.sdks.inf.IParam;
import com.games.gp.sdks.inf.IUser;
import com.games.gp.sdks.utils.internal.DefConnect;
import com.games.gp.sdks.utils.internal.DefGameUser;
import com.games.gp.sdks.utils.internal.DefUser;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GlobalHelperTest {

    @Before
    public void setUp() {
        TestHost.reset();
    }

    /**
     * A param impl that fails, to show fillParams goes on past an exception from one impl.
     */
    public static class ThrowingParam implements IParam {
        @Override
        public void fillParam(JSONObject result) {
            throw new IllegalStateException("broken game param");
        }
    }

    /**
     * Builds empty params, lets every registered impl fill them and returns the game key;
     * getString throws JSONException if no impl set it.
     */
    private static String filledGame() throws Exception {
        JSONObject params = new JSONObject();
        GlobalHelper.fillParams(params);
        return params.getString("game");
    }

    @Test
    public void channelSourceIsKeptAndReadsNoneWhenUnset() {
        TestHost.start(new Bundle());
        // With no source set, the channel name reads none.
        assertEquals("none", GlobalHelper.getChannelName());
        GlobalHelper.setChannelValue("utm_source", "facebook");
        assertEquals("facebook", GlobalHelper.getChannelSource("utm_source"));
        assertEquals("facebook", GlobalHelper.getChannelName());
    }

    @Test
    public void currentActivityIsSetAndGameTimeCountsFromTheFirstCall() throws Exception {
        Activity first = TestHost.start(new Bundle()).get();
        assertSame(first, GlobalHelper.getmCurrentActivity());
        // The first setCurrentActivity starts the clock, so right after it the time is 0 seconds.
        assertEquals(0, GlobalHelper.getGameTimeForSencods());

        // After 1.1 s a second start must not restart the clock, so at least 1 second is counted;
        // the bound of 10 allows for a slow machine.
        Thread.sleep(1100);
        TestHost.start(new Bundle());
        long seconds = GlobalHelper.getGameTimeForSencods();
        assertTrue("game time " + seconds, seconds >= 1 && seconds < 10);
    }

    @Test
    public void storedActivityFallsBackToUnityOnceDestroyed() {
        ActivityController<Activity> controller = TestHost.start(new Bundle());
        // A Unity activity is set, but the live stored activity still wins.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(controller.get(), GlobalHelper.getmCurrentActivity());
        // Once the stored activity is destroyed, UnityPlayer.currentActivity is returned instead.
        controller.destroy();
        assertSame(UnityPlayer.currentActivity, GlobalHelper.getmCurrentActivity());
    }

    @Test
    public void userImplComesFromTheGetterElseDefUser() {
        assertTrue(GlobalHelper.getUserImpl() instanceof DefUser);
        // A getter that yields null also gives DefUser rather than null.
        GlobalHelper.setUserImpl(() -> null);
        assertTrue(GlobalHelper.getUserImpl() instanceof DefUser);
        IUser user = new IUser() { };
        GlobalHelper.setUserImpl(() -> user);
        assertSame(user, GlobalHelper.getUserImpl());
    }

    @Test
    public void connectImplIsTheOneSetElseDefConnect() {
        IConnect connect = new IConnect() { };
        GlobalHelper.setConnectImpl(connect);
        assertSame(connect, GlobalHelper.getConnectImpl());
        // Setting null clears the impl: getConnectImpl then gives DefConnect, while
        // getConnectImplNoDef gives null.
        GlobalHelper.setConnectImpl(null);
        assertTrue(GlobalHelper.getConnectImpl() instanceof DefConnect);
        assertNull(GlobalHelper.getConnectImplNoDef());
    }

    @Test
    public void gameUserIsOneDefGameUserWhenTheAppIdClassIsMissing() {
        TestHost.start(new Bundle());
        assertTrue(GlobalHelper.getGameUser() instanceof DefGameUser);
        // The fallback is made once and kept, so repeated calls return the same object.
        assertSame(GlobalHelper.getGameUser(), GlobalHelper.getGameUser());
    }

    @Test
    public void appIdPicksItsGameParamClass() throws Exception {
        Bundle metaData = new Bundle();
        // putInt stores an int; Utils.getMetaData turns it into text, so getAppId parses 160135,
        // which selects DreamCastleParam.
        metaData.putInt(Utils.APP_ID_KEY, 160135);
        TestHost.start(metaData);
        assertEquals("dreamcastle", filledGame());
    }

    @Test
    public void namedParamClassesFillTheParamsPastUnknownAndThrowingOnes() throws Exception {
        // The unknown name and the throwing impl are passed over, so the last valid impl still
        // fills game.
        GlobalHelper.addParamImpl("com.games.gp.sdks.NoSuchParam");
        GlobalHelper.addParamImpl(ThrowingParam.class.getName());
        GlobalHelper.addParamImpl(DreamCastleParam.class.getName());
        assertEquals("dreamcastle", filledGame());
    }

    @Test
    public void uiTasksRunOnTheMainLooperAndToastShows() {
        TestHost.start(new Bundle());
        AtomicInteger ran = new AtomicInteger();
        // Adds 1 on the main looper and 100 elsewhere; with the delayed task's 10, the expected
        // totals are 1 and then 11.
        GlobalHelper.runOnUIThread(() -> ran.addAndGet(Looper.myLooper() == Looper.getMainLooper() ? 1 : 100));
        GlobalHelper.waitForMillIs(() -> ran.addAndGet(10), 500);
        GlobalHelper.showToast("hello");
        // All three calls are only queued on the main looper, which runs nothing until the test
        // idles it.
        assertEquals(0, ran.get());

        // Idling runs the posted task and the toast, but not the task due in 500 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.get());
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Moving the clock 500 ms runs the delayed task, giving 1 + 10 = 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(11, ran.get());
    }
}
