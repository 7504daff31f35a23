/*
 * Generic RecyclerView adapter over a list the caller owns. onCreateViewHolder inflates the row
 * layout and hands the view to the subclass's createViewHolder. onBindViewHolder has that holder
 * bind the item at the position and attaches a click handler that forwards to the optional
 * listener.
 */
package com.sydedex.came.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.came.base.holder.BaseViewHolder;
import com.sydedex.came.base.listener.OnItemClickListener;

import java.util.List;

/**
 * Inflates one layoutId row per list item, lets the subclass's holder bind it, and reports a tap
 * on a row with that row's item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final int layoutId;
    private final List<T> list;
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        // Keeps the caller's list object itself, so getItemCount and binding see later changes the
        // caller makes to it.
        this.list = list;
    }

    public abstract BaseViewHolder createViewHolder(View v);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's params are resolved against it.
        return createViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The item is captured when the row is bound, so a tap reports that item. A recycled
        // holder gets a new click handler on each rebind, which replaces the old one.
        final T item = list.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, so a listener set after binding still receives taps; with
                // none set, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
