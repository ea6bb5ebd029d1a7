package com.games.gp.sdks.utils.internal;

import com.games.gp.sdks.inf.IUser;

/**
 * The default GlobalHelper falls back on when no impl is set.
 */
public class DefUser implements IUser {
}
