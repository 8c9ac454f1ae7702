/*
 * Shows one news item: a header image, title and description taken from intent extras, plus a
 * WebView page that gets the item's fields and the user id as query parameters. onCreate sets up
 * the views, ads and Kiip helper, then starts a 15-second countdown and saves a Kiip moment. When
 * the countdown finishes, it raises the stored "news_click" count up to maxClicks, posts the bonus
 * request through CallManager and sets RESULT_OK for the caller. The shared field map is reused
 * for each request, so it is cleared before every fill.
 */
package com.elmelin.money.activities;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityNewsDetailBinding;
import com.elmelin.money.pojos.NewsPojo;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.Constant;
import com.elmelin.money.utils.KiipHelper;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.elmelin.money.utils.Util;
import com.squareup.picasso.Picasso;
import com.wang.avi.CustomLoader;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Random;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends AppCompatActivity implements Kiip.OnContentListener {

    ActivityNewsDetailBinding binding;
    CallManager callManager;
    AppCompatActivity activity;
    HashMap<String, String> map = new HashMap<>();
    CustomLoader loader;
    StoreUserData userData;
    /**
     * Serializable extra stored under "item"; it is read once in onCreate and used only to build
     * the WebView query.
     */
    private NewsPojo.Rss.Channel.Item newsItem;


    /*KIIP*/
    private KiipHelper kiipHelper;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = NewsDetailActivity.this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_news_detail);
        // getExtras() must be non-null here: the activity has to be started with extras that
        // include "item", or this line throws before any view is filled.
        newsItem = (NewsPojo.Rss.Channel.Item) getIntent().getExtras().getSerializable("item");
        userData = new StoreUserData(activity);
        callManager = new CallManager(activity);
        loader = new CustomLoader(activity, false);
        // Does the same count-and-submit step as the timer's onFinish, but does not hide the
        // countdown or set a result; onDestroy removes it from handler when one is set.
        runnable = new Runnable() {
            @Override
            public void run() {
                // The count is capped: at 99 it becomes 100, at 100 it stays 100, but the bonus
                // call below runs either way.
                if (userData.getInt("news_click") < maxClicks)
                    userData.setInt("news_click", userData.getInt("news_click") + 1);
                submitNewsBonus();
            }
        };


        /*KIIP*/
        kiipHelper = new KiipHelper(this, new KiipHelper.Listener() {
            @Override
            public void onStartSession(KiipHelper kiipHelper, Poptart poptart, Exception e) {

            }

            @Override
            public void onEndSession(KiipHelper kiipHelper, Exception e) {

            }
        });
        // Runs before saveKiipMoment at the end of onCreate, since a returned poptart is shown
        // through this helper's fragment.
        kiipHelper.onCreate(this);


        Util.loadAdMobBANNER(activity, binding.adView);
        binding.nestScrollview.setSmoothScrollingEnabled(true);
        // Native ad loading is wrapped so that an exception there does not stop the rest of the
        // screen setup.
        try {
            Util.loadNativeAdAdMob(activity, 2, binding.adFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image, title and description come from separate string extras, not from newsItem, so
        // the header and the WebView page can differ.
        Picasso.get().load(getIntent().getStringExtra("image")).placeholder(R.drawable.news).into(binding.imageNews);
        binding.newsTitle.setText(getIntent().getStringExtra("title"));
        binding.newsDescription.setText(getIntent().getStringExtra("description"));

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setupWebView(newsItem);

        // Starting the countdown here ties the bonus to the screen staying open for the full 15
        // seconds.
        timer.start();
        saveKiipMoment(Constant.KIIP_MOMENT, true);

    }

    /*KIIP*/
    public void saveKiipMoment(final String moment, final boolean show) {

        // Sets the Kiip user id from the stored "user_id" and saves the moment with a fixed amount
        // of 1.0; the callback shows a returned poptart only when show is true and the poptart is
        // non-null, and onFailed ignores failures.
        try {

            Double amount = Double.valueOf(1.0);
            // Concatenating with "" turns a null stored id into the text "null" instead of passing
            // null.
            Kiip.getInstance().setUserId("" + userData.getString("user_id"));


            final Kiip.Callback callback = new Kiip.Callback() {

                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    // The Poptart gets returned here for you to show whenever you're ready
                    if (poptart != null) {

                        if (show)
                            showPoptart(poptart);

                    }
                }


                @Override
                public void onFailed(Kiip kiip, Exception exception) {
                }
            };

            if (amount == null) {
                Kiip.getInstance().saveMoment(moment, callback);
            } else {
                Kiip.getInstance().saveMoment(moment, amount, callback);
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /*KIIP*/
    public void showPoptart(Poptart poptart) {
        // Hands display to the helper's fragment, so it relies on the kiipHelper created in
        // onCreate.
        kiipHelper.getKiipFragment().showPoptart(poptart);
    }


    /**
     * Content unlocked through Kiip is ignored; no reward is granted on this path.
     */
    @Override
    public void onContent(String content, int stackCount, String unlockData, String transactionID) {

    }

    /**
     * Upper bound for the stored "news_click" counter at both increment sites.
     */
    int maxClicks = 100;
    Handler handler;
    Runnable runnable;
    /**
     * 15000 ms in total with 1000 ms ticks; each tick shows whole seconds left by integer
     * division, e.g. 9400 ms left shows 9.
     */
    private CountDownTimer timer = new CountDownTimer(15000, 1000) {
        @Override
        public void onTick(long milliseconds) {
            long second = milliseconds / 1000;
            binding.txtTimer.setText("" + second);
            Log.d("Time **** : ", "" + second);
        }

        @Override
        public void onFinish() {
            // Hides the countdown, then counts and submits one bonus; setResult means the caller
            // sees RESULT_OK only after the full time has elapsed.
            binding.txtTimer.setVisibility(View.GONE);

            if (userData.getInt("news_click") < maxClicks)
                userData.setInt("news_click", userData.getInt("news_click") + 1);
            submitNewsBonus();
            setResult(RESULT_OK);

        }
    };


    /**
     * Sends a fixed "News Bonus" of "0.10" as a POST to service 10003; the loader stays up until
     * one of the callbacks dismisses it.
     */
    private void submitNewsBonus() {
        loader.show();
        // map is a shared field, so clearing it drops any keys left over from a previous call.
        map.clear();
        map.put("title", "News Bonus");
        map.put("amount", "0.10");

        callManager.callService(10003, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String data) {
                loader.dismiss();
                try {
                    JSONObject object = new JSONObject(data);
                    // Only the "msg" field is shown; a body that is not JSON or lacks "msg" is
                    // only logged, with no toast.
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String data) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, data);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before the countdown ends gets no bonus, and its views are not touched.
        timer.cancel();
        // Removing callbacks stops a pending runnable from submitting a bonus after the screen is
        // gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

	/**
	 * Base page; setupWebView appends the encoded query string to it.
	 */
	String blogUrl = "https://news-blog.example/";

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(NewsPojo.Rss.Channel.Item item) {

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setAllowFileAccess(true);

        // Javascript enabled on webview
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setDisplayZoomControls(false);

        binding.webView.getSettings().setSupportMultipleWindows(false);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);

        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //setting up the user agent
        binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4; sdk Build/KRT16L) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");


        // Every link is loaded inside this same WebView instead of being passed to another app;
        // resource loads are only logged.
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.d("TestData", "onLoadResource : " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });

        // A null field makes encoding throw; the catch below lets the page still load, without
        // the query.
        String query = "";
        // Builds e.g. ?image=...&title=...&userId=...&description=...&q=... with each value
        // URL-encoded as UTF-8 (a space becomes '+'); the random q value makes each load's URL
        // distinct.
        try {
            String image = "image=" + URLEncoder.encode(item.getThumbnail().getUrl(), "UTF-8");
            String title = "title=" + URLEncoder.encode(item.getTitle(), "UTF-8");
            String userId = "userId=" + URLEncoder.encode(userData.getString("user_id"), "UTF-8");
            String description = "description=" + URLEncoder.encode(item.getDescription(), "UTF-8");
            String random = "q=" + URLEncoder.encode(getRandomString(), "UTF-8");
            query = "?" + image + "&" + title + "&" + userId + "&" + description + "&" + random;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty query, the base page loads with no parameters.
        binding.webView.loadUrl(blogUrl + query);

    }


    /**
     * Returns 16 characters, each chosen at random from the 36 of a-z and 0-9; the empty-string
     * fallback is reached only if building the string throws.
     */
    public String getRandomString() {
        try {
            final char[] chars = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
            final StringBuilder stringBuilder = new StringBuilder();
            final Random random = new Random();
            for (int i = 0; i < 16; i++) {
                stringBuilder.append(chars[random.nextInt(chars.length)]);
            }
            return stringBuilder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
