/*
 * Each instance owns one dialog holding a bare ProgressBar on a transparent window, built once in
 * the constructor and then shown or hidden as work starts and ends. show and dismiss check the
 * current state first, so repeated calls do nothing extra, and a finishing activity gets no new
 * window. showErrorDialog is static and builds a fresh alert with a single OK button on every
 * call.
 */
package com.wang.avi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * The app's progress dialog, and its error dialog.
 */
public class CustomLoader {

    private final Activity activity;
    private final Dialog dialog;

    public CustomLoader(Activity activity, boolean cancelable) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        // getWindow can return null, so the background is made transparent only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showErrorDialog(Activity activity, String message) {
        // A null or finishing activity gets no alert, since showing one there would attach a
        // window to an activity that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
