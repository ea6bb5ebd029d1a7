/*
 * Checks SolarTrack by reading the lines logged under SolarEngineManager.TAG. Each test starts a
 * game with a Solar key through TestHost and sends a purchase or an ad. Index 0 is preInit, 1 is
 * initialize and 2 the first event, so each assertion on index 2 needs exactly one start before
 * it. TestHost.reset clears GlobalHelper's statics before each test.
 */
package com.games.gp.sdks.track;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.games.gp.sdks.TestHost;
import com.games.gp.sdks.inf.BaseTrackPlat;
import com.games.gp.sdks.utils.GlobalHelper;
import com.reyun.solar.engine.SolarEngineManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SolarTrackTest {

    private final SolarTrack track = new SolarTrack();

    @Before
    public void setUp() {
        TestHost.reset();
    }

    private void startGame(String solarKey) {
        Bundle metaData = new Bundle();
        metaData.putString("Solar_key", solarKey);
        // TestHost.start puts the key in the new activity's meta-data, and then the tracker's
        // start hook runs on that activity.
        track.onGameActivityStart(TestHost.start(metaData).get());
    }

    /** What the SolarEngine stand-in received: preInit, initialize, then the events. */
    private static List<ShadowLog.LogItem> sent() {
        return ShadowLog.getLogsForTag(SolarEngineManager.TAG);
    }

    private void purchase() {
        BaseTrackPlat.PurchaseEventData data = new BaseTrackPlat.PurchaseEventData();
        data.orderId = "order-1";
        data.currency = 4.99;
        data.symbol = "USD";
        track.onPurchase(data);
    }

    private void ad() throws Exception {
        BaseTrackPlat.AdsEventData data = new BaseTrackPlat.AdsEventData();
        data.mediationPlatform = "admob";
        data.platform = "max";
        data.adType = 2;
        data.adNetworkADID = "unit-9";
        data.ecpm = 12.5f;
        data.currencyType = "EUR";
        data.customProperties = new JSONObject().put("scene", "shop");
        track.onAds(data);
    }

    @Test
    public void gameStartInitializesSolarWithTheKeyAndEnablesPurchases() {
        startGame("key-1");
        purchase();
        // The trailing space anchors the key, so key-1 can't pass by matching a longer key such as
        // key-10.
        assertTrue(sent().get(1).msg.startsWith("initialize appKey=key-1 "));
        assertTrue(sent().get(2).msg.startsWith("purchase appKey=key-1 "));
    }

    @Test
    public void purchaseSendsOrderPriceCurrencyAndPaidStatus() {
        startGame("key-1");
        purchase();
        String line = sent().get(2).msg;
        // Java prints the double 4.99 as 4.99, and the spaces on each side make every field match
        // whole.
        assertTrue(line, line.contains(" orderid=order-1 price=4.99 currency=USD "));
        // The purchase data has no status field, so the 1 must come from the tracker itself for a
        // paid order.
        assertTrue(line, line.contains(" payStatus=1 "));
    }

    @Test
    public void adSendsPlatformsTypeIdEcpmCurrencyAndProperties() throws Exception {
        startGame("key-1");
        ad();
        String line = sent().get(2).msg;
        // The fields are crossed: platform max goes to mediation_platform and mediationPlatform
        // admob goes to ad_network_type.
        assertTrue(line, line.contains(" mediation_platform=max ad_network_type=admob ad_type=2 "));
        assertTrue(line, line.contains(" ad_network_id=unit-9 ecpm=12.5 currency=EUR "));
        // JSONObject.toString gives compact JSON, so the one-key properties print as
        // {"scene":"shop"}, the last field on the line.
        assertTrue(line, line.endsWith(" extra_data={\"scene\":\"shop\"}"));
    }

    @Test
    public void noKeyOrSuperMaxSourceLeavesSolarOffForPurchasesAndAds() throws Exception {
        // An empty key must stop even preInit, so the log stays empty through both events.
        startGame("");
        purchase();
        ad();
        assertEquals(0, sent().size());

        // A SuperMax source must keep tracking off even with a valid key; the count is still 0
        // because the first start logged nothing.
        GlobalHelper.setChannelValue("utm_source", "SuperMax");
        startGame("key-1");
        purchase();
        assertEquals(0, sent().size());
    }
}
