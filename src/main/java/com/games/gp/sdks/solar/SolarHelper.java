/*
 * Connects the game to the SolarEngine analytics SDK. init reads a key from app metadata and skips
 * setup when the key is empty or the stored utm_source channel is "SuperMax"; otherwise it
 * pre-initializes and initializes the SDK with an attribution listener that only logs. A static
 * flag gates the two tracking methods, so they return at once until init has completed. An
 * exception anywhere in init leaves them disabled, so init must run before sendPayEvent or
 * sendADEvent for events to reach the SDK.
 */
package com.games.gp.sdks.solar;

import android.content.Context;
import android.text.TextUtils;

import com.games.gp.sdks.utils.GlobalHelper;
import com.games.gp.sdks.utils.Logger;
import com.games.gp.sdks.utils.Utils;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;

import org.json.JSONObject;

public class SolarHelper {

    /**
     * Starts true and only a completed init clears it, so sendPayEvent and sendADEvent do
     * nothing until then.
     */
    private static boolean isDisbleModule = true;

    public static void init(Context mcon){
        try {
            String Solar_key = Utils.getMetaData(mcon, "Solar_key");
            // TextUtils.isEmpty covers both null and "", and returning here leaves the flag true,
            // so later events are dropped without notice.
            if ( TextUtils.isEmpty(Solar_key) ) {
                Logger.i("无配置Solar_key" + Solar_key);
                return;
            }
            String source = GlobalHelper.getChannelSource("utm_source");
            // getChannelSource yields "none" when nothing is stored, so only an explicitly saved
            // "SuperMax" value blocks init.
            if ( "SuperMax".equals(source) ) {
                Logger.i("来源SuperMax 不初始化Solar" + Solar_key);
                return;
            }
            Logger.i("Solar初始化");
            // preInit runs before the config is built, and initialize then receives the same
            // context and key.
            SolarEngineManager.getInstance().preInit(mcon, Solar_key);
            SolarEngineConfig config = new SolarEngineConfig.Builder()
                    .build();
            config.setOnAttributionListener(new OnAttributionListener() {
                @Override
                public void onAttributionSuccess(JSONObject jsonObject) {
                    Logger.i("获取Solar初始化成功" + jsonObject.toString());
                }

                @Override
                public void onAttributionFail(int errorCode) {
                    Logger.i("获取Solar初始化失败" + errorCode);
                }
            });
            SolarEngineManager.getInstance().initialize(mcon, Solar_key, config);

            // The flag is cleared only after initialize returns; if getDistinctId below throws,
            // the catch sets it back to true.
            isDisbleModule = false;
            String distinct_id = SolarEngineManager.getInstance().getDistinctId();
            Logger.i("distinct_id =" + distinct_id);
        }catch ( Exception e ) {
            Logger.i("无配置Solar_key error");
            isDisbleModule = true;
        }
    }


    /**
     * Returns immediately while the module is disabled. isSucc maps to 1 for true and 2 for false
     * in the status argument, the other text fields go as empty strings, and extra data is an
     * empty JSON object. SDK exceptions are logged and swallowed.
     */
    public static void sendPayEvent(String orderid , boolean isSucc , double price , String currency ) {
        if ( isDisbleModule ) return;
        try {
            JSONObject extraData = new JSONObject();

            Logger.i("sendPayEvent  11");
            SolarEngineManager.getInstance().track(orderid, price, currency, "",
                    "", "", 1,
                    isSucc ? 1 : 2, "", extraData);
        }catch ( Exception e ) {
            Logger.i("sendPayEvent  22");
        }

    }


    /**
     * 广告埋点
     * @param ad_network_type 展示广告平台
     * @param mediation_platform 所属广告平台
     * @param ad_type 广告展示形式
     * @param ad_network_id 广告ID
     * @param ecpm ecpm
     * @param currency 货币
     * @param extra_data 自定义属性
     */
    public static void sendADEvent( String ad_network_type , String mediation_platform , int ad_type , String ad_network_id , float ecpm ,
            String currency , JSONObject extra_data ) {
        if ( isDisbleModule ) return;
        try {
            Logger.i("sendADEvent  11");
            // Arguments reach track in a different order from this method's parameters:
            // mediation_platform comes first and ad_network_type second, an empty string precedes
            // ad_network_id, and true follows currency.
            SolarEngineManager.getInstance().track( mediation_platform , ad_network_type , ad_type, "" , ad_network_id , ecpm ,
                    currency , true, extra_data );
        }catch ( Exception e ){
            Logger.i("sendADEvent  11");
        }
    }
}
