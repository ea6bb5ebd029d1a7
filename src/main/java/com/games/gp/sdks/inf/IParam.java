package com.games.gp.sdks.inf;

import org.json.JSONObject;

/**
 * Adds a game's own values to the params it is given.
 */
public interface IParam {
	void fillParam(JSONObject result);
}
