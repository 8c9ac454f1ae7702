/*
 * Static helpers that show the app's dialogs, load AdMob ads into given containers, copy text to
 * the clipboard and share an invite. Every dialog goes through openDialog, which sets the inflated
 * binding as its content, sets whether a back or outside tap closes it, and shows it before
 * returning; the caller then attaches the button listeners. Links open through openLink, which
 * turns a failure to launch into a short toast instead of an exception.
 */
package com.elmelin.money.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elmelin.money.R;
import com.elmelin.money.databinding.ExitDialogBinding;
import com.elmelin.money.databinding.GeneralDialogBinding;
import com.elmelin.money.databinding.RateDialogBinding;
import com.elmelin.money.databinding.UpdateDialogBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Util {

    /**
     * The dialog is already visible when it is returned; wiring its buttons afterwards still
     * works, because clicks only run once the user acts.
     */
    private static Dialog openDialog(Activity activity, ViewDataBinding binding, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    private static void openLink(Activity activity, String link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            Toast.makeText(activity, "Unable to open the link.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openGeneralDialog(Activity activity, String title, String message, String button) {
        GeneralDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.general_dialog, null, false);
        binding.title.setText(title);
        binding.message.setText(message);
        binding.button.setText(button);
        final Dialog dialog = openDialog(activity, binding, true);
        binding.button.setOnClickListener(v -> dialog.dismiss());
    }

    public static void openRateDialog(final Activity activity) {
        RateDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.rate_dialog, null, false);
        final Dialog dialog = openDialog(activity, binding, true);
        binding.rate.setOnClickListener(v -> {
            dialog.dismiss();
            openLink(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        });
        binding.later.setOnClickListener(v -> dialog.dismiss());
    }

    public static void openUpdateDialog(final Activity activity, String description, final String link, String isForceUpdate) {
        UpdateDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.update_dialog, null, false);
        // Only the string true, in any letter case, forces the update; null, empty or any other
        // text leaves it optional.
        boolean forced = "true".equalsIgnoreCase(isForceUpdate);
        binding.description.setText(description);
        // A forced update hides cancel and makes the dialog non-cancelable, so back and outside
        // taps cannot close it; the update button opens the link but leaves the dialog on screen.
        binding.cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        final Dialog dialog = openDialog(activity, binding, !forced);
        binding.update.setOnClickListener(v -> openLink(activity, link));
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
    }

    public static void openExitDialog(final Activity activity) {
        ExitDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.exit_dialog, null, false);
        final Dialog dialog = openDialog(activity, binding, true);
        binding.yes.setOnClickListener(v -> {
            // Dismisses first, so the dialog is not left attached to an activity that is
            // finishing.
            dialog.dismiss();
            activity.finish();
        });
        binding.no.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Loads an interstitial and shows it as soon as it loads. openView.open then receives the
     * error code if loading fails, or 0 once the shown ad is closed, so the caller can move on in
     * either case.
     */
    public static void openActivityWithAdmobFull(final Activity activity, final OpenView openView) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                openView.open(errorCode);
            }

            @Override
            public void onAdClosed() {
                openView.open(0);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void loadAdMobBANNER(Activity activity, LinearLayout adView) {
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(activity.getString(R.string.banner_ad));
        // Clears the container first, so a repeated call replaces the old banner instead of adding
        // a second one.
        adView.removeAllViews();
        adView.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeAdAdMob(Activity activity, int size, FrameLayout adFrame) {
        AdView nativeAd = new AdView(activity);
        // A size of 2 gives a 300 by 250 medium rectangle; every other value, 0 and 1 included,
        // gives a standard banner.
        nativeAd.setAdSize(size == 2 ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
        nativeAd.setAdUnitId(activity.getString(R.string.native_ad));
        // Emptied before adding for the same reason as the banner container: a repeated call
        // replaces the earlier ad view.
        adFrame.removeAllViews();
        adFrame.addView(nativeAd);
        nativeAd.loadAd(new AdRequest.Builder().build());
    }

    public static void setClipboard(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; a paste returns just the text.
        clipboard.setPrimaryClip(ClipData.newPlainText("Referral code", text));
        Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    public static void shareApp(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The referral code is the stored user_id; if none has been stored, StoreUserData returns
        // an empty string and the message carries an empty code.
        String shareMessage = "Honey Money You can earn lot of money every day by using this amazing application and stay updated with news and current affair as well.\n\n" +
                "Join my team by using my referral code on signup : " + new StoreUserData(activity).getString("user_id") +
                "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // createChooser shows the app picker each time rather than using a remembered default
        // share target.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
