/*
 * Builds and styles the views for channels and device category buttons. getStatusIcon turns a
 * channel's image number into an active status drawable. createChannelView inflates one channel
 * row and colours it by its active state. Each category's set...ButtonState method picks that
 * category's selected and inactive drawables and hands both to setButtonState.
 */
package com.sydedex.came.storage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.came.R;
import com.sydedex.came.models.Channel;

public class ButtonViews {
    /**
     * Maps 1 home, 2 blinds, 3 light, 4 estor, 5 awning, 6 garage to the "active" status icons;
     * any other value returns 0, which shows no icon.
     */
    public static int getStatusIcon(int image) {
        int imageId = 0;

        if (image == 1) {
            imageId = R.drawable.icon_home_status_active;
        } else if (image == 2) {
            imageId = R.drawable.icon_blinds_status_active;
        } else if (image == 3) {
            imageId = R.drawable.icon_light_status_active;
        } else if (image == 4) {
            imageId = R.drawable.icon_estor_status_active;
        } else if (image == 5) {
            imageId = R.drawable.icon_awning_status_active;
        } else if (image == 6) {
            imageId = R.drawable.icon_garage_status_active;
        }

        return imageId;
    }

    /**
     * Returns a new row on each call; nothing is cached or reused between channels.
     */
    public static View createChannelView(Context context, Channel channel, boolean isActive) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the caller must attach the returned view itself.
        View view = inflater.inflate(R.layout.element_channel, null);

        String name = channel.getName();
        int image = channel.getSelectedImage();

        // The ids are looked up inside the inflated row, so the layout must contain txtChannelName
        // and ivArrow, or the calls below throw on null.
        TextView txtChannelName = (TextView) view.findViewById(R.id.txtChannelName);
        txtChannelName.setText(name);
        // Places the icon to the left of the name at its own size; an id of 0 leaves that side
        // empty.
        txtChannelName.setCompoundDrawablesWithIntrinsicBounds(getStatusIcon(image), 0, 0, 0);

        ImageView arrow = (ImageView) view.findViewById(R.id.ivArrow);

        // An active channel gets dark text and a visible arrow; an inactive one gets lighter text
        // and its arrow removed from the layout with GONE, not just hidden.
        if (isActive) {
            txtChannelName.setTextColor(Color.parseColor("#3e4851"));
            arrow.setVisibility(View.VISIBLE);
        }
        else {
            txtChannelName.setTextColor(Color.parseColor("#8896a1"));
            arrow.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Active shows the home selected drawable, otherwise the inactive one; the other setters
     * follow the same pattern for their category.
     */
    public static void setHomeButtonState(Context context, ImageButton button, boolean isActiveState) {
        int imageId = R.drawable.icon_home_status_select;
        int imageUnselectedId = R.drawable.icon_home_status_inactive;

        setButtonState(context, button, isActiveState, imageId, imageUnselectedId);
    }

    /**
     * Loads the chosen drawable through ContextCompat, which resolves it for the device's API
     * level and theme.
     */
    private static void setButtonState(Context context, ImageButton button, boolean isActiveState, int imageId, int imageUnselectedId) {
        if (isActiveState) {
            button.setImageDrawable(ContextCompat.getDrawable(context, imageId));

        }
        else {
            button.setImageDrawable(ContextCompat.getDrawable(context, imageUnselectedId));
        }
    }

    public static void setBlindsButtonState(Context context, ImageButton button, boolean isActiveState) {
        int imageId = R.drawable.icon_blinds_status_select;
        int imageUnselectedId = R.drawable.icon_blinds_status_inactive;

        setButtonState(context, button, isActiveState, imageId, imageUnselectedId);
    }

    public static void setLightButtonState(Context context, ImageButton button, boolean isActiveState) {
        int imageId = R.drawable.icon_light_status_select;
        int imageUnselectedId = R.drawable.icon_light_status_inactive;

        setButtonState(context, button, isActiveState, imageId, imageUnselectedId);
    }

    public static void setEstorButtonState(Context context, ImageButton button, boolean isActiveState) {
        int imageId = R.drawable.icon_estor_status_select;
        int imageUnselectedId = R.drawable.icon_estor_status_inactive;

        setButtonState(context, button, isActiveState, imageId, imageUnselectedId);
    }

    public static void setAwningButtonState(Context context, ImageButton button, boolean isActiveState) {
        int imageId = R.drawable.icon_awning_status_select;
        int imageUnselectedId = R.drawable.icon_awning_status_inactive;

        setButtonState(context, button, isActiveState, imageId, imageUnselectedId);
    }

    public static void setGarageButtonState(Context context, ImageButton button, boolean isActiveState) {
        int imageId = R.drawable.icon_garage_status_select;
        int imageUnselectedId = R.drawable.icon_garage_status_inactive;

        setButtonState(context, button, isActiveState, imageId, imageUnselectedId);
    }

    /**
     * Unlike the category setters, the add button uses button_add drawables and has no entry in
     * getStatusIcon.
     */
    public static void setAddButtonState(Context context, ImageButton button, boolean isActiveState) {
        int imageId = R.drawable.button_add_active;
        int imageUnselectedId = R.drawable.button_add_inactive;

        setButtonState(context, button, isActiveState, imageId, imageUnselectedId);
    }
}
