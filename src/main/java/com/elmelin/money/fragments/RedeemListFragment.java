/*
 * Lists redeem records (type "1") from service 10006 page by page in a RecyclerView. A page-0 load
 * runs when the view is built and again each time the fragment becomes visible while attached.
 * Reaching the end of the list, through the adapter's load-more listener, appends a null loading
 * row, waits three seconds, removes the row and requests the next page. Rows go into adapterItems,
 * the list the adapter was built on, and hasMore stops further loads once a page comes back empty.
 */
package com.elmelin.money.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elmelin.money.R;
import com.elmelin.money.adapters.RedeemAdapter;
import com.elmelin.money.databinding.FragmentRedeemListBinding;
import com.elmelin.money.pojos.RedeemPojo;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.OnLoadMoreListener;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class RedeemListFragment extends Fragment {
    StoreUserData storeUserData;
    CustomLoader loader;
    private CallManager callManager;
    Activity activity;
    FragmentRedeemListBinding binding;
    RedeemAdapter adapter;
    ArrayList<RedeemPojo.Data> redeemData = new ArrayList<>();

    /**
     * Number of the last page requested by scrolling; a page-0 call resets it.
     */
    private int page = 0;
    private boolean hasMore = true;
    /**
     * A raw list so it can hold the null loading row next to the RedeemPojo.Data rows.
     */
    private ArrayList adapterItems = new ArrayList<>();
    boolean loadingMore = false;
    Gson gson = new Gson();

    private HashMap<String, String> map = new HashMap<>();

    public RedeemListFragment() {
        // Required empty public constructor
    }

    /**
     * Before the fragment is attached, getActivity is null and no call is made. setupViews then
     * does the first load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getActivity() != null) {
            callApi(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem_list, container, false);

        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        activity = getActivity();
        callManager = new CallManager(activity);

        binding.recRedeem.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RedeemAdapter(getActivity(), adapterItems, binding.recRedeem);
        binding.recRedeem.setAdapter(adapter);

        loader = new CustomLoader(getActivity(), false);
        storeUserData = new StoreUserData(getActivity());

        // The loader is shown only for this first load; every response or failure dismisses it.
        loader.show();
        callApi(0);
    }

    /**
     * The parameter shadows the page field. Scrolling raises the field to 1 and calls callApi(1),
     * which sends "page"="1", while callApi(0) also resets the field to 0.
     */
    public void callApi(final int page) {
        // A reload (page 0) counts the scroll loads from the start again.
        if (page == 0) {
            this.page = 0;
        }

        map.clear();
        map.put("type", "1");
        map.put("page", String.valueOf(page));

        callManager.callService(10006, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed with Gson before its status is checked.
                RedeemPojo pojo = gson.fromJson(result, RedeemPojo.class);
                loader.dismiss();
                if (pojo.getStatus().equals("1")) {
                    // redeemData holds only this response's page. Page 0 replaces the list and a
                    // later page is added below it, so overlapping loads show each row once.
                    redeemData.clear();
                    if (page == 0) {
                        adapterItems.clear();
                    }
                    redeemData.addAll(pojo.getData());
                    adapterItems.addAll(redeemData);

                    // An empty page ends paging. The toast appears only when earlier rows are
                    // listed, so an empty first page stays silent.
                    if (redeemData.size() == 0) {
                        if (adapterItems.size() != 0) {
                            Toast.makeText(activity, "No more Data Avilable", Toast.LENGTH_LONG).show();
                        }
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }

                    // Installs the load-more listener again after each successful page while more
                    // pages may exist.
                    EnableLoadListener();
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                    binding.recRedeem.setNestedScrollingEnabled(true);
                } else {
                    Toast.makeText(activity, pojo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, error);
            }
        });
    }

    /**
     * Attaches the listener only while hasMore is true. The listener checks hasMore again because
     * it stays attached after a later page comes back empty.
     */
    public void EnableLoadListener() {
        if (hasMore) {
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoad() {
                    if (!hasMore) return;

                    // An empty list gets no loading row and no next-page request.
                    if (adapterItems.size() != 0) {

                        adapterItems.add(null);
                        adapter.notifyItemInserted(adapterItems.size() - 1);

                        //Load more data for reyclerview
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    //Remove loading item
                                    adapterItems.remove(adapterItems.size() - 1);
                                    // After the removal the size equals the removed row's index.
                                    // For example, 10 rows plus the loading row give size 11;
                                    // removing index 10 leaves size 10, and position 10 is
                                    // notified.
                                    adapter.notifyItemRemoved(adapterItems.size());

                                    page = page + 1;
                                    callApi(page);

                                    loadingMore = true;
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3000);
                    }
                }
            });

        }
    }
}
