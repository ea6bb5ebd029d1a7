package com.reyun.solar.engine;

import org.json.JSONObject;

/**
 * Stand-in for the SolarEngine analytics SDK, which is not served: told the attribution result.
 */
public interface OnAttributionListener {

    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errorCode);
}
