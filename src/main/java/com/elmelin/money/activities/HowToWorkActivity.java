/*
 * Shows an instructions page by asking the server for content and loading the returned address in
 * a WebView, with a banner ad loaded into the layout and a back button. onCreate enables
 * JavaScript and automatic window opening on the WebView before fetchContent runs, so the loaded
 * page can use scripts from its first load.
 */
package com.elmelin.money.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityHowToWorkBinding;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.Util;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HowToWorkActivity extends AppCompatActivity {

    AppCompatActivity activity;
    ActivityHowToWorkBinding binding;
    CallManager callManager;
    CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_how_to_work);
        loader = new CustomLoader(activity, false);
        callManager = new CallManager(activity);

        binding.newsWeb.getSettings().setJavaScriptEnabled(true);
        binding.newsWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        Util.loadAdMobBANNER(activity, binding.adView);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        fetchContent();
    }

    /**
     * Posts request 10015 with no parameters while the loader is visible; the loader is dismissed
     * first in both callbacks.
     */
    private void fetchContent() {
        loader.show();
        callManager.callService(10015, new HashMap<>(), CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String data) {
                loader.dismiss();
                Log.d("response", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only status "1" loads a page, using the url of the first element of the data
                    // array. Any other status, a missing key or an empty array leaves the WebView
                    // blank, since the JSONException is only printed.
                    if (jsonObject.getString("status").equals("1")) {
                        binding.newsWeb.loadUrl(jsonObject.getJSONArray("data").getJSONObject(0).getString("url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                loader.dismiss();
                Log.d("response", error);
            }
        });
    }
}
