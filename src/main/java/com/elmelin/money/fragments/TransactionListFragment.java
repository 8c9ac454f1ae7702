/*
 * Shows the user's transactions in a RecyclerView, fetched page by page through CallManager and
 * read with Gson. initViews builds the adapter over the items list and asks for page 0, and
 * becoming the visible tab asks for page 0 again. Each successful response fills items and, while
 * the server still returns rows, installs a load-more listener. That listener adds a null progress
 * row, waits three seconds, removes it and asks for the next page. The page field counts these
 * scroll loads, and callApi(0) sets it back to zero.
 */
package com.elmelin.money.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elmelin.money.R;
import com.elmelin.money.adapters.TransactionAdapter;
import com.elmelin.money.databinding.FragmentTransactionListBinding;
import com.elmelin.money.pojos.TransactionPojo;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.OnLoadMoreListener;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.StoreUserData;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the user's transactions, a page more at each scroll to the end. It loads page 0 when the
 * view is created and again each time the tab becomes visible.
 */
public class TransactionListFragment extends Fragment {

    TransactionAdapter adapter;
    /**
     * Number of the last page asked for by a scroll load; 0 after a reload.
     */
    private int page;
    Activity activity;
    /**
     * Rows of the latest successful response only, cleared before each copy into items.
     */
    ArrayList<TransactionPojo.Data> transactions = new ArrayList<>();
    FragmentTransactionListBinding binding;
    /**
     * True while the last successful response had rows. It is read both when installing the
     * load-more listener and inside it, so a listener installed earlier stops loading once a page
     * comes back empty.
     */
    private boolean hasMore = true;
    /**
     * List handed to the adapter and filled by the callbacks below, so rows added here show after
     * a notify call; it may end with one null entry while a scroll load waits.
     */
    private ArrayList items = new ArrayList<>();
    CustomLoader loader;
    boolean loadingMore = false;
    Gson gson = new Gson();
    /**
     * Request parameters, reused and cleared for every call.
     */
    private HashMap<String,String> map = new HashMap<>();
   StoreUserData userData;

    private CallManager callManager;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 0 each time the tab is shown while attached to an activity.
        if(isVisibleToUser){
            if(getActivity()!=null)
            {
                callApi(0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_list, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        activity = getActivity();
        callManager = new CallManager(activity);
        binding.recTransaction.setLayoutManager(new LinearLayoutManager(activity));
        // Passes the items list that callApi and the load-more listener fill.
        adapter = new TransactionAdapter(activity, items, binding.recTransaction);
        binding.recTransaction.setAdapter(adapter);
        loader = new CustomLoader(activity, false);
        userData = new StoreUserData(activity);
        // The loader shown here is dismissed by the first response, success or failure.
        loader.show();
        callApi(0);

    }

    public void callApi(final int pageNumber) {
        // A reload (page 0) counts the scroll loads from the start again.
        if (pageNumber == 0) {
            page = 0;
        }
        map.clear();
        map.put("type", "0");
        map.put("page", String.valueOf(pageNumber));
        // The callback runs later; pageNumber is captured so the response knows whether it belongs
        // to a reload.
        callManager.callService(10006, map, CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String response) {
                TransactionPojo pojo = gson.fromJson(response, TransactionPojo.class);
                loader.dismiss();
                // Only status "1" adds data. Any other status shows the server's message and
                // leaves the lists as they were.
                if (pojo.getStatus().equals("1")) {
                    // transactions holds only this response's page. Page 0 replaces the list and
                    // a later page is added below it, so overlapping loads show each row once.
                    transactions.clear();
                    if (pageNumber == 0) {
                        items.clear();
                    }
                    transactions.addAll(pojo.getData());
                    items.addAll(transactions);
                    // Example: page 0 gives 10 rows, so items holds 10 and hasMore is true; page 1
                    // gives none, so items still holds 10, the toast shows and hasMore turns
                    // false. An empty page 0 sets hasMore false with no toast.
                    if (transactions.size() == 0) {
                        if (items.size() != 0) {
                            Toast.makeText(activity, "No more Data Avilable", Toast.LENGTH_LONG).show();
                        }
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    // Adds a listener only while hasMore is true, so an empty page installs none.
                    EnableLoadListener();
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();
                    binding.recTransaction.setNestedScrollingEnabled(true);
                } else {
                    Toast.makeText(activity, pojo.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String response) {
                loader.dismiss();
                // On failure items, hasMore and page keep their values, and the error text goes to
                // a dialog.
                CustomLoader.showErrorDialog(activity, response);
            }
        });


    }

    public void EnableLoadListener() {
        if (hasMore) {
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoad() {
                    if (hasMore) {
                        // An empty list gets no progress row and no request.
                        if (items.size() != 0) {
                            // Show a progress row, then fetch the next page after a short delay
                            items.add(null);
                            // The null row sits at the last index, for example index 10 after 10
                            // rows.
                            adapter.notifyItemInserted(items.size() - 1);
                            // The Handler posts to the looper of the thread calling onLoad and
                            // runs the body after 3000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        items.remove(items.size() - 1);
                                        // After removal the size equals the removed row's index:
                                        // 11 entries drop to 10, so index 10 is reported removed.
                                        adapter.notifyItemRemoved(items.size());
                                        // page counts scroll loads; callApi(0) resets it.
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
                }
            });
        }

    }
}
