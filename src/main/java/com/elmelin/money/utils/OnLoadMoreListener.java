/*
 * A callback with no arguments, onLoad, signalling that more content should load.
 */
package com.elmelin.money.utils;

public interface OnLoadMoreListener {
    void onLoad();
}
