/*
 * Supplies one page per channel for a ViewPager, each page an inflated slider item that shows the
 * channel's name with its status icon above it. The pager asks for a page by position, and the
 * adapter builds the view and adds it to the container. That same view object is returned as the
 * page key, which later matches and removes the page. The channel list is held by reference, so
 * the page count follows its current size.
 */
package com.sydedex.came.scenes.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.came.R;
import com.sydedex.came.models.Channel;
import com.sydedex.came.storage.ButtonViews;

import java.util.List;

public class ChannelPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Channel> channels;

    public ChannelPagerAdapter(Context context, List<Channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container as parent with attachToRoot false gives the page its layout params
        // without attaching it; the explicit addView further down attaches it.
        View view = inflater.inflate(R.layout.item_slider, container, false);

        Channel channel = channels.get(position);
        TextView txtChannel = (TextView) view.findViewById(R.id.txtChannel);
        txtChannel.setText(channel.getName());
        // The icon goes in the top slot, above the text; the zeros leave the other three sides
        // empty.
        txtChannel.setCompoundDrawablesWithIntrinsicBounds(0, ButtonViews.getStatusIcon(channel.getSelectedImage()), 0, 0);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so an identity comparison is enough.
        return view == object;
    }
}
