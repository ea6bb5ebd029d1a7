package com.games.gp.sdks.utils;

import com.games.gp.sdks.inf.IGetter;

/**
 * Asks its getter until it gives a non-null value, then keeps that value.
 */
public class GetterCache<T> {

	private final IGetter<T> mGetter;
	private T mValue;

	public GetterCache(IGetter<T> getter) {
		mGetter = getter;
	}

	public T get() {
		if (mValue == null) {
			mValue = mGetter.get();
		}
		return mValue;
	}
}
