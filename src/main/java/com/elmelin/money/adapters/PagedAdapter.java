/*
 * Serves a list whose entries are either row objects or null placeholders. A null entry maps to
 * view type 1, the progress row; anything else maps to type 0 and is bound through the generic
 * setVariable, using the layout and variable id the subclass supplies. The scroll listener added
 * in the constructor calls the load-more listener when the user scrolls down onto the last
 * position. The loading flag then blocks further calls until setLoaded clears it.
 */
package com.elmelin.money.adapters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelin.money.R;
import com.elmelin.money.utils.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * Rows of one binding layout; a null item is a progress row. Calls the load-more listener once when
 * the list is scrolled down to its end, and again after setLoaded.
 */
public class PagedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList items;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more call until setLoaded; while it is true, scrolling triggers nothing.
     */
    private boolean loading;
    private final int rowLayout;
    private final int rowVariable;

    PagedAdapter(Activity activity, ArrayList items, RecyclerView recyclerView, int rowLayout, int rowVariable) {
        this.activity = activity;
        this.items = items;
        this.rowLayout = rowLayout;
        this.rowVariable = rowVariable;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The RecyclerView must use a LinearLayoutManager or a subclass of it, or this
                // cast throws.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 entries, a downward scroll whose last visible position is 19
                // starts a load; scrolling up (dy <= 0) never does.
                if (dy > 0 && !loading && onLoadMoreListener != null && manager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    onLoadMoreListener.onLoad();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 1) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclasses here and
            // below.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_progress, parent, false)) {
            };
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, rowLayout, parent, false);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) != null) {
            // Gets back the binding that inflation stored on the row's root view; progress rows
            // have no binding and are skipped by the null check.
            ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            binding.setVariable(rowVariable, items.get(position));
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
