package com.games.gp.sdks.utils.internal;

import com.games.gp.sdks.inf.IGameUser;

/**
 * The default GlobalHelper falls back on when no impl is set.
 */
public class DefGameUser implements IGameUser {
}
