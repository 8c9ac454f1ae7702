/*
 * Reports an outcome as text: onSuccess with the data, onFailed with an error message.
 */
package com.elmelin.money.utils;

public interface ResponseListner {

    void onSuccess(String data);

    void onFailed(String error);
}
