/*
 * Supplies a value on demand; GetterCache asks it until non-null.
 */
package com.games.gp.sdks.inf;

public interface IGetter<T> {
	T get();
}
