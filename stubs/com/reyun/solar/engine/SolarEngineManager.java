package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the SolarEngine analytics SDK, which is not served and whose server can't be
 * reached. It keeps the key, gives the install a random distinct id, reports that no attribution
 * server answered, and logs each event it would send under its own tag.
 */
public class SolarEngineManager {

    public static final String TAG = "SolarEngineStandIn";
    /** Given to onAttributionFail: no attribution server answers this stand-in. */
    public static final int ATTRIBUTION_NO_SERVER = -1;

    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private String appKey;
    private String distinctId;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        Log.i(TAG, "preInit appKey=" + appKey);
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config) {
        this.appKey = appKey;
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        Log.i(TAG, "initialize appKey=" + appKey + " distinctId=" + distinctId);
        if (config.listener != null) {
            config.listener.onAttributionFail(ATTRIBUTION_NO_SERVER);
        }
    }

    public String getDistinctId() {
        return distinctId;
    }

    /** A purchase. */
    public void track(String orderid, double price, String currency, String payType, String productId,
            String productName, int productNum, int payStatus, String failReason, JSONObject extraData) {
        Log.i(TAG, "purchase appKey=" + appKey + " orderid=" + orderid + " price=" + price
                + " currency=" + currency + " payType=" + payType + " productId=" + productId
                + " productName=" + productName + " productNum=" + productNum + " payStatus=" + payStatus
                + " failReason=" + failReason + " extraData=" + extraData);
    }

    /** An ad impression. */
    public void track(String mediation_platform, String ad_network_type, int ad_type, String ad_network_app_id,
            String ad_network_id, float ecpm, String currency, boolean rendered, JSONObject extra_data) {
        Log.i(TAG, "adImpression appKey=" + appKey + " mediation_platform=" + mediation_platform
                + " ad_network_type=" + ad_network_type + " ad_type=" + ad_type
                + " ad_network_app_id=" + ad_network_app_id + " ad_network_id=" + ad_network_id
                + " ecpm=" + ecpm + " currency=" + currency + " rendered=" + rendered
                + " extra_data=" + extra_data);
    }
}
