/*
 * Runs SolarTrack once as a game would: it starts an activity whose manifest meta-data holds a
 * Solar key and lets the tracker start. It then reports one purchase and one ad impression, and
 * each log line goes to the console.
 */
package com.games.gp.sdks.track;

import android.app.Activity;
import android.os.Bundle;

import com.games.gp.sdks.TestHost;
import com.games.gp.sdks.inf.BaseTrackPlat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game SDK's part, run with: mvn -q test -Dtest=SolarTrackExample */
@RunWith(RobolectricTestRunner.class)
public class SolarTrackExample {

    @Test
    public void run() throws Exception {
        // Sends Android log output, including the lines SolarEngineManager writes, to standard
        // output so the run can be read.
        ShadowLog.stream = System.out;
        // As a game's manifest would: <meta-data android:name="Solar_key" android:value="demo-key"/>
        Bundle metaData = new Bundle();
        metaData.putString("Solar_key", "demo-key");
        Activity act = TestHost.start(metaData).get(); // calls GlobalHelper.setCurrentActivity

        SolarTrack track = new SolarTrack();
        // Start must come first, since SolarTrackTest shows events are logged only after a start
        // with a key.
        track.onGameActivityStart(act);

        BaseTrackPlat.PurchaseEventData purchase = new BaseTrackPlat.PurchaseEventData();
        purchase.orderId = "order-1001";
        purchase.currency = 4.99;
        purchase.symbol = "USD";
        track.onPurchase(purchase);

        BaseTrackPlat.AdsEventData ad = new BaseTrackPlat.AdsEventData();
        ad.mediationPlatform = "admob";
        ad.platform = "max";
        ad.adType = 1;
        ad.adNetworkADID = "ad-unit-7";
        ad.ecpm = 12.5f;
        ad.currencyType = "USD";
        // put returns the same JSONObject, so it chains here; it declares JSONException, hence run
        // throws Exception.
        ad.customProperties = new JSONObject().put("scene", "level_end");
        track.onAds(ad);
    }
}
