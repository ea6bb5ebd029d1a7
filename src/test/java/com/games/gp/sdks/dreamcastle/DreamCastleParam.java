package com.games.gp.sdks.dreamcastle;

import com.games.gp.sdks.inf.IParam;

import org.json.JSONException;
import org.json.JSONObject;

/** A game's param impl, as the game with app id 160135 ships it. */
public class DreamCastleParam implements IParam {

    @Override
    public void fillParam(JSONObject result) {
        try {
            result.put("game", "dreamcastle");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
