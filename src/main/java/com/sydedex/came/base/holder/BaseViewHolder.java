package com.sydedex.came.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a BaseAdapter; bind shows one item of the adapter's list.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
