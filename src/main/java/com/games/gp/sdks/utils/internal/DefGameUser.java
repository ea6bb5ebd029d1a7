package com.games.gp.sdks.utils.internal;

import com.games.gp.sdks.inf.IGameUser;

/**
 * The default GlobalHelper falls back on when the app id's game-user class can't be made.
 */
public class DefGameUser implements IGameUser {
}
