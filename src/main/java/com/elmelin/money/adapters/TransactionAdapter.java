/*
 * Fixes PagedAdapter to the adapter_transaction row layout and its transaction variable; null
 * entries still render as the progress row.
 */
package com.elmelin.money.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.elmelin.money.BR;
import com.elmelin.money.R;

import java.util.ArrayList;

/**
 * Transaction rows, paged.
 */
public class TransactionAdapter extends PagedAdapter {

    public TransactionAdapter(Activity activity, ArrayList items, RecyclerView recyclerView) {
        super(activity, items, recyclerView, R.layout.adapter_transaction, BR.transaction);
    }
}
