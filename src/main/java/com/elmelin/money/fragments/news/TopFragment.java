/*
 * Shows a news feed in a RecyclerView. Creating the view builds the list and adapter, shows a
 * loader and starts one asynchronous RSS download. On success the XML reply is turned into JSON,
 * mapped by Gson into NewsPojo, and its items replace the contents of the list the adapter reads.
 * The loader is dismissed on success, on failure and when the view is destroyed, where any pending
 * request is cancelled.
 */
package com.elmelin.money.fragments.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.elmelin.money.databinding.FragmentTopBinding;
import com.elmelin.money.pojos.NewsPojo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.wang.avi.CustomLoader;

import cz.msebera.android.httpclient.Header;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;

public class TopFragment extends Fragment {


    private CustomLoader loader;
    private RequestHandle request;




    /**
     * This same list instance is handed to the adapter, so the response handler fills it in place
     * rather than assigning a new list.
     */
    ArrayList<Object> items = new ArrayList<>();
    String url = "http://feeds.bbci.co.uk/news/rss.xml";
    Gson gson = new Gson();
    AppCompatActivity activity;
    FragmentTopBinding binding;
    NewsAdapter adapter;

    int offset = 3;
    int index = 2;
    boolean loadEnabled = true;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_top, container, false);
        activity = (AppCompatActivity) getActivity();

        loader = new CustomLoader(activity,false);

        binding.recTop.setLayoutManager(new LinearLayoutManager(activity));
        // Fixed size tells RecyclerView that its own bounds don't depend on the adapter's
        // contents, and up to 20 off-screen rows are kept before being recycled.
        binding.recTop.setHasFixedSize(true);
        binding.recTop.setDrawingCacheEnabled(true);
        binding.recTop.setItemViewCacheSize(20);
        binding.recTop.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        adapter = new NewsAdapter(activity, items, binding.recTop);

        binding.recTop.setAdapter(adapter);




        // The loader must be created before this call, since fetchNews shows it at once.
        fetchNews();



        return binding.getRoot();
    }

    private void fetchNews() {

        AsyncHttpClient httpClient = new AsyncHttpClient();

        // The timeout is in milliseconds, so 20 seconds, and the fixed user-agent header goes with
        // every request from this client.
        httpClient.setTimeout(20000);
        httpClient.setUserAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:43.0) Gecko/20100101 Firefox/43.0");

        loader.show();

        request = httpClient.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                loader.dismiss();
                String xml = new String(responseBody);

                String json = new XmlToJson.Builder(xml).build().toString();
                // Strips every "media:" in the text, values included, so a key such as
                // media:thumbnail reaches Gson as thumbnail.
                json = json.replace("media:","");
                Log.d("onSuccess",json);
                NewsPojo newsPojo = gson.fromJson(json,NewsPojo.class);

                // Clearing first makes a refetch replace the list instead of appending a second
                // copy; for example, 30 old items and 25 new ones leave 25.
                items.clear();
                items.addAll(newsPojo.getRss().getChannel().getItem());

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loader.dismiss();
                Log.d("onFailure",error.getMessage());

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
