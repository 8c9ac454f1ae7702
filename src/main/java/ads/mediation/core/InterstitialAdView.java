package ads.mediation.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.elmelia.ads.lw.LVDOAdConfig;
import com.elmelia.ads.lw.mraid.MVDOWebView;

/**
 * The house interstitial: holds the fetched ad in a web view and shows it full screen with a close
 * button, telling the listener when it is shown, clicked and dismissed.
 */
public class InterstitialAdView extends FrameLayout implements AdView, MVDOWebView.Listener {

    private final AdLoadListener listener;
    private WebViewHolder webViewHolder;
    private Dialog dialog;

    public InterstitialAdView(Context context, AdLoadListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Loads the fetched ad (an MRAID ad when the config's flag is set); show() puts it on screen.
     */
    public void setAdConfig(LVDOAdConfig adConfig) {
        MVDOWebView webView = new MVDOWebView(getContext(), adConfig.isMraid(), this);
        webViewHolder = adConfig.isMraid()
                ? new MraidWebViewHolder(webView) : new WebViewHolder(webView);
        removeAllViews();
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageButton close = new ImageButton(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClosed();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        webView.loadAd(adConfig.getAdHtml());
    }

    /**
     * Shows the loaded ad full screen; does nothing before setAdConfig or while it shows.
     */
    public void show() {
        if (webViewHolder == null || dialog != null) {
            return;
        }
        dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                // Shown once: a later show() finds nothing loaded.
                webViewHolder = null;
                if (listener != null) {
                    listener.onInterstitialAdDismissed(InterstitialAdView.this);
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onInterstitialAdShown(this);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onInterstitialLoadAdClicked(this);
        }
    }

    @Override
    public void onAdClosed() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
