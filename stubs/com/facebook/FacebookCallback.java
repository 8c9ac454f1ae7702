// Stand-in for com.facebook.FacebookCallback (Facebook SDK; its services can't be had here).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
