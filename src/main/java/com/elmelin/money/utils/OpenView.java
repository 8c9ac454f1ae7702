/*
 * A callback with an int status; Util passes 0 or an ad error code.
 */
package com.elmelin.money.utils;

public interface OpenView {
    void open(int status);
}
