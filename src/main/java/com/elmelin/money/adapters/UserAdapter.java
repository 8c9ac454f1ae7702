/*
 * Shows one UserPojo.Data per row: onCreateViewHolder inflates adapter_user through
 * DataBindingUtil, and onBindViewHolder passes the user at the position to setUser and applies it
 * immediately. The list is kept as given, so getItemCount follows its size.
 */
package com.elmelin.money.adapters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelin.money.R;
import com.elmelin.money.databinding.AdapterUserBinding;
import com.elmelin.money.pojos.UserPojo;

import java.util.ArrayList;

/**
 * Team member rows: name and email.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<UserPojo.Data> users;

    public UserAdapter(Activity activity, ArrayList<UserPojo.Data> users) {
        this.activity = activity;
        this.users = users;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // DataBindingUtil.inflate is generic, so its result is taken as AdapterUserBinding here;
        // the layout must produce that binding type.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.adapter_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setUser(users.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterUserBinding binding;

        ViewHolder(AdapterUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
