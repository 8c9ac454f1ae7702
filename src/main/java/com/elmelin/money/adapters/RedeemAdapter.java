/*
 * Fixes PagedAdapter to the adapter_redeem row layout and its redeem variable, so each non-null
 * entry reaches that layout through setVariable.
 */
package com.elmelin.money.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.elmelin.money.BR;
import com.elmelin.money.R;

import java.util.ArrayList;

/**
 * Redeem rows, paged.
 */
public class RedeemAdapter extends PagedAdapter {

    public RedeemAdapter(Activity activity, ArrayList items, RecyclerView recyclerView) {
        super(activity, items, recyclerView, R.layout.adapter_redeem, BR.redeem);
    }
}
