/*
 * Adapts the list of ChooseHomeItem rows to the item_choose_home layout on top of BaseAdapter,
 * which receives the context, layout and list. createViewHolder returns a ViewHolder whose bind
 * casts each item to ChooseHomeItem, shows its name, and shows the check image only for the
 * selected row.
 */
package com.sydedex.came.scenes.choosehome;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydedex.came.R;
import com.sydedex.came.adapter.BaseAdapter;
import com.sydedex.came.base.holder.BaseViewHolder;

import java.util.List;

public class ChooseHomeAdapter extends BaseAdapter {

    public ChooseHomeAdapter(Context context, List<ChooseHomeItem> list) {
        super(context, R.layout.item_choose_home, list);
    }

    @Override
    public BaseViewHolder createViewHolder(View v) {
        return createHolder(v);
    }

    public ViewHolder createHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.txtName)
        TextView txtName;

        @BindView(R.id.ivChannelSelected)
        ImageView ivChannelSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item) {
            // The cast throws ClassCastException if the list holds anything other than
            // ChooseHomeItem.
            bindItem((ChooseHomeItem) item);
        }

        public void bindItem(ChooseHomeItem item) {
            txtName.setText(item.getName());
            // Both branches set visibility because a recycled holder keeps the previous row's
            // state. GONE also removes the icon from the layout.
            if (item.isSelected()) {
                ivChannelSelected.setVisibility(View.VISIBLE);
            } else {
                ivChannelSelected.setVisibility(View.GONE);
            }
        }
    }
}
