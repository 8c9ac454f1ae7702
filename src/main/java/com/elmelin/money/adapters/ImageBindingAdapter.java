package com.elmelin.money.adapters;

import android.widget.ImageView;

import com.elmelin.money.R;
import com.squareup.picasso.Picasso;

/**
 * Loads a bound image URL into its ImageView, showing the news placeholder until it arrives.
 */
public class ImageBindingAdapter {
    public static void loadImage(ImageView view, String url) {
        Picasso.get().load(url).placeholder(R.drawable.news).into(view);
    }
}
