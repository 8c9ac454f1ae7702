/*
 * The hosting activity calls onCreate, then onStart and onStop in step with its own lifecycle.
 * onCreate must come first, because the start callback uses the fragment it sets. onCreate reuses
 * a fragment already added under the tag, so a recreated activity keeps one fragment rather than
 * stacking copies. Session start and end results go to the Listener, and a poptart is shown before
 * the listener hears of it.
 */
package com.elmelin.money.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

/**
 * Drives a Kiip session over an activity's life, and holds the fragment that shows poptarts.
 */
public class KiipHelper {

    public interface Listener {
        void onStartSession(KiipHelper helper, Poptart poptart, Exception e);

        void onEndSession(KiipHelper helper, Exception e);
    }

    private static final String KIIP_TAG = "kiip_fragment_tag";

    private final Listener listener;
    private KiipFragmentCompat kiipFragment;

    /**
     * The listener must not be null, because every session callback calls it without a check.
     */
    public KiipHelper(Context context, Listener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity) {
        // The cast means the activity must be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        kiipFragment = (KiipFragmentCompat) manager.findFragmentByTag(KIIP_TAG);
        if (kiipFragment == null) {
            kiipFragment = new KiipFragmentCompat();
            // commit schedules the add rather than doing it at once; the field already holds the
            // new fragment in the meantime.
            manager.beginTransaction().add(kiipFragment, KIIP_TAG).commit();
        }
    }

    public void onStart(Activity activity) {
        Kiip.getInstance().startSession(new Kiip.Callback() {
            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
                // A session can finish without a reward; only a non-null poptart is shown, and the
                // listener is told in either case.
                if (poptart != null) {
                    kiipFragment.showPoptart(poptart);
                }
                listener.onStartSession(KiipHelper.this, poptart, null);
            }

            @Override
            public void onFailed(Kiip kiip, Exception e) {
                listener.onStartSession(KiipHelper.this, null, e);
            }
        });
    }

    public void onStop(Activity activity) {
        Kiip.getInstance().endSession(new Kiip.Callback() {
            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
                listener.onEndSession(KiipHelper.this, null);
            }

            @Override
            public void onFailed(Kiip kiip, Exception e) {
                listener.onEndSession(KiipHelper.this, e);
            }
        });
    }

    public KiipFragmentCompat getKiipFragment() {
        return kiipFragment;
    }
}
