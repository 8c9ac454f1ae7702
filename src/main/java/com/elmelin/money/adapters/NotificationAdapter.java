/*
 * Binds one NotificationPojo.Data per row: onCreateViewHolder inflates the row binding once per
 * holder, and onBindViewHolder hands it the entry at the position and applies it at once. The
 * adapter keeps the caller's own list, not a copy, so getItemCount follows its current size.
 */
package com.elmelin.money.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelin.money.databinding.AdapterNotficationBinding;
import com.elmelin.money.pojos.NotificationPojo;

import java.util.ArrayList;

/**
 * One adapter_notfication row per notification.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final ArrayList<NotificationPojo.Data> notifications;

    public NotificationAdapter(ArrayList<NotificationPojo.Data> notifications) {
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterNotficationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setNotification(notifications.get(position));
        // Forces the new notification onto the row immediately, so a recycled row never shows the
        // previous entry for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterNotficationBinding binding;

        ViewHolder(AdapterNotficationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
