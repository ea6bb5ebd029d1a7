/*
 * Empty marker interface for a user; DefUser is its fallback.
 */
package com.games.gp.sdks.inf;

public interface IUser {
}
