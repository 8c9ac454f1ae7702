/*
 * Binds each news item to an inflated row and wires the row's three buttons again on every bind.
 * onBindViewHolder casts the list entry to NewsPojo.Rss.Channel.Item, derives its thumbnail URL,
 * pushes both into the row binding and attaches listeners that capture that item. shareIntent
 * builds the plain-text send intent that both share buttons use. Every entry of items must be such
 * an item, since the adapter has only one view type.
 */
package com.elmelin.money.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elmelin.money.activities.NewsDetailActivity;
import com.elmelin.money.databinding.AdapterNewsBinding;
import com.elmelin.money.pojos.NewsPojo;

import java.util.ArrayList;

/**
 * Lists news items; read more opens the detail screen for result 110, which the main screen
 * handles, and the share buttons send the item's link.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private AppCompatActivity activity;
    private ArrayList<Object> items;

    public NewsAdapter(AppCompatActivity activity, ArrayList<Object> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new ViewHolder(AdapterNewsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is final so the click listeners below can capture it; when a holder is
        // recycled, its next bind replaces the listeners set for its previous position.
        final NewsPojo.Rss.Channel.Item item = (NewsPojo.Rss.Channel.Item) items.get(position);
        // An item without a thumbnail binds a null image instead of failing on getUrl().
        final String image = item.getThumbnail() == null ? null : item.getThumbnail().getUrl();
        holder.binding.setNews(item);
        holder.binding.setImage(image);
        // Applies both values now rather than on the next frame, so the row is laid out with this
        // item's content before it is shown.
        holder.binding.executePendingBindings();
        holder.binding.readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("item", item);
                intent.putExtra("image", image);
                intent.putExtra("title", item.getTitle());
                // The title and description travel both inside the item extra and as separate
                // string extras.
                intent.putExtra("description", item.getDescription());
                activity.startActivityForResult(intent, 110);
            }
        });
        holder.binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createChooser makes the system show its app picker each time instead of using a
                // remembered default.
                activity.startActivity(Intent.createChooser(shareIntent(item), "Share via"));
            }
        });
        holder.binding.shareWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // setPackage limits the intent to that one app; when the app is absent,
                    // startActivity throws ActivityNotFoundException, which is caught below to
                    // show a toast instead.
                    activity.startActivity(shareIntent(item).setPackage("com.whatsapp"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a fresh ACTION_SEND intent for each click, carrying only the item's link as plain
     * text; callers may then narrow it with setPackage.
     */
    private Intent shareIntent(NewsPojo.Rss.Channel.Item item) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, item.getLink());
        return shareIntent;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterNewsBinding binding;

        ViewHolder(AdapterNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
