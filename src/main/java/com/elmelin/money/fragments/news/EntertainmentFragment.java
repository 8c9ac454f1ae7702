/*
 * Shows the stories of an entertainment and arts RSS feed in a RecyclerView. onCreateView prepares
 * the list and an adapter over items, then loadFeed sends an asynchronous GET while a loader is
 * shown. On success the XML is converted to JSON, parsed with Gson into NewsPojo, and the
 * channel's items replace those in the list. On failure the loader is dismissed and the message
 * logged, leaving the list as it was. onDestroyView cancels the request still held and dismisses
 * the loader.
 */
package com.elmelin.money.fragments.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.elmelin.money.R;
import com.elmelin.money.adapters.NewsAdapter;
import com.elmelin.money.databinding.FragmentEntertainmentBinding;
import com.elmelin.money.pojos.NewsPojo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.wang.avi.CustomLoader;

import cz.msebera.android.httpclient.Header;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;

public class EntertainmentFragment extends Fragment {

    FragmentEntertainmentBinding binding;
    /**
     * Backs the adapter; gets the feed's items after each successful load.
     */
    ArrayList<Object> items = new ArrayList<>();
    NewsAdapter adapter;
    /**
     * Feed address used by loadFeed.
     */
    String url="http://feeds.bbci.co.uk/news/entertainment_and_arts/rss.xml";
    Gson gson = new Gson();
    int offset = 3;
    int index = 2;
    boolean hasMore = true;
    private CustomLoader loader;
    /**
     * Kept so onDestroyView can cancel an unfinished request; null before loadFeed runs.
     */
    private RequestHandle request;
    AppCompatActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_entertainment, container, false);
        activity = (AppCompatActivity) getActivity();
        loader=new CustomLoader(activity,false);
        binding.recEntertainment.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView keeps one size whatever its contents, so item changes skip relayout of
        // the list itself.
        binding.recEntertainment.setHasFixedSize(true);
        binding.recEntertainment.setDrawingCacheEnabled(true);
        // Holds up to 20 off-screen rows for reuse without binding them again.
        binding.recEntertainment.setItemViewCacheSize(20);
        binding.recEntertainment.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        adapter=new NewsAdapter(activity,items,binding.recEntertainment);
        binding.recEntertainment.setAdapter(adapter);
        // Each view creation fetches the feed, including a view made again after onDestroyView.
        loadFeed();
        return  binding.getRoot();
    }

    private void loadFeed()
    {

        AsyncHttpClient client = new AsyncHttpClient();
        // The client waits at most 20000 ms, which is 20 seconds.
        client.setTimeout(20000);
        client.setUserAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:43.0) Gecko/20100101 Firefox/43.0");
        loader.show();
        request = client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loader.dismiss();
                // Text is decoded with the platform default charset, UTF-8 on Android.
                String xmlString = new String(responseBody);
                XmlToJson xmlToJson = new XmlToJson.Builder(xmlString).build();
                // Drops every "media:" in the JSON text, keys and values both, so names that
                // carried the prefix are read by Gson without it.
                String jsonStr=xmlToJson.toString().replace("media:","");
                Log.d("onSuccess", jsonStr);
                NewsPojo pojo = gson.fromJson(jsonStr, NewsPojo.class);
                // A fetched feed replaces what the list held, so a view made again shows each story
                // once.
                items.clear();
                // Follows rss, channel and item in turn; each level must be present in the parsed
                // body.
                items.addAll(pojo.getRss().getChannel().getItem());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loader.dismiss();
                // Logging is the only effect here besides the loader; items stay as they were.
                Log.d("onFailure", error.getMessage());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view left before the feed arrives drops its request and its loader; a view made
        // again fetches anew.
        if (request != null) {
            request.cancel(true);
        }
        loader.dismiss();
    }
}
