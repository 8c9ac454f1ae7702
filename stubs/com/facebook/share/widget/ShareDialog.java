// Stand-in for com.facebook.share.widget.ShareDialog (Facebook SDK; its services can't be had here). The
// app registers a callback but shows no share dialog, so nothing here answers it.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }
}
