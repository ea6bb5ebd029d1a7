/*
 * Bridges the game's tracking callbacks to SolarHelper. Activity start initializes the SDK, while
 * purchase and ad callbacks run the base class handling first and then forward their event fields.
 * Each forwarding call is wrapped so exceptions never reach the caller.
 */
package com.games.gp.sdks.track;

import android.app.Activity;

import com.games.gp.sdks.inf.BaseTrackPlat;
import com.games.gp.sdks.solar.SolarHelper;

public class SolarTrack extends BaseTrackPlat {


    @Override
    public void onGameActivityStart(Activity act) {
        try {
            SolarHelper.init(act);
        }catch ( Exception e ) {}
    }



    /**
     * 内购埋点
     */
    @Override
    public void onPurchase(PurchaseEventData data) {
        super.onPurchase(data);
        try {
            // Purchases are always reported with isSucc true from here.
            SolarHelper.sendPayEvent(data.orderId , true , data.currency , data.symbol );
        }catch ( Exception e ){}
    }

    /**
     * 广告埋点
     */
    @Override
    public void onAds(AdsEventData data) {
        super.onAds(data);
        try {
            SolarHelper.sendADEvent( data.mediationPlatform , data.platform , data.adType , data.adNetworkADID, data.ecpm, data.currencyType, data.customProperties );
        }catch ( Exception e ){}
    }
}
