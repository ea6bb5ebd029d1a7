package com.games.gp.sdks.inf;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The base of tracking plug-ins: each hook does nothing unless a plug-in overrides it.
 */
public abstract class BaseTrackPlat {

    public void onGameActivityStart(Activity act) {
    }

    public void onPurchase(PurchaseEventData data) {
    }

    public void onAds(AdsEventData data) {
    }

    public static class PurchaseEventData {
        public String orderId;
        /** The amount paid. */
        public double currency;
        /** The currency code. */
        public String symbol;
    }

    public static class AdsEventData {
        public String mediationPlatform;
        public String platform;
        public int adType;
        public String adNetworkADID;
        public float ecpm;
        public String currencyType;
        public JSONObject customProperties;
    }
}
