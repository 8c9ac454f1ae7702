/*
 * Loads notifications from the server into a list as soon as its view is made. onCreateView sets
 * up a loader, a call manager and an adapter over the list, then starts the request. The response
 * either refills the list and refreshes the adapter, or shows an error dialog.
 */
package com.elmelin.money.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.elmelin.money.R;
import com.elmelin.money.adapters.NotificationAdapter;
import com.elmelin.money.databinding.FragmentNotificationBinding;
import com.elmelin.money.pojos.NotificationPojo;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The server's notifications (service 10007) over the main screen; back closes it.
 */
public class NotificationFragment extends Fragment {
    FragmentNotificationBinding binding;
    Activity activity;
    CustomLoader loader;
    CallManager callManager;
    NotificationAdapter adapter;
    /**
     * Filled in place by the response handler; handed to the adapter once at creation.
     */
    ArrayList<NotificationPojo.Data> notifications = new ArrayList<>();
    Gson gson = new Gson();

    public NotificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        activity = getActivity();
        loader = new CustomLoader(activity, false);
        callManager = new CallManager(activity);

        adapter = new NotificationAdapter(notifications);
        binding.recNotification.setLayoutManager(new LinearLayoutManager(activity));
        binding.recNotification.setAdapter(adapter);

        // Pops the top entry off the back stack of the manager this fragment was added to.
        binding.back.setOnClickListener(view -> getFragmentManager().popBackStack());

        fetchNotifications();
        return binding.getRoot();
    }

    private void fetchNotifications() {
        // Shown before the request and dismissed first in both callbacks, so it closes on success,
        // on a server error and on failure alike.
        loader.show();
        // Sends no parameters.
        callManager.callService(10007, new HashMap<>(), CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                // Parsed after the loader is dismissed; status "1" counts as success, and any
                // other value shows the server's msg instead.
                NotificationPojo pojo = gson.fromJson(response, NotificationPojo.class);
                if (pojo.getStatus().equals("1")) {
                    // Cleared before adding, so a reload replaces the rows rather than appending
                    // to them.
                    notifications.clear();
                    notifications.addAll(pojo.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    CustomLoader.showErrorDialog(activity, pojo.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                loader.dismiss();
                // The failure text from the call manager goes straight into the error dialog.
                CustomLoader.showErrorDialog(activity, error);
            }
        });
    }
}
