/*
 * ButterKnife binding that finds the activity's five annotated views by id, failing if any is
 * missing or of the wrong type. It routes clicks on the back button to btnBackClicked. unbind
 * clears those fields and the click listener and can run only once.
 */
package com.sydedex.came.scenes.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View viewBack;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Without an explicit root view, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.txtHome = Utils.findRequiredViewAsType(source, R.id.txtHome, "field 'txtHome'", TextView.class);
        target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txtEdit, "field 'txtEdit'", TextView.class);
        target.swP2 = Utils.findRequiredViewAsType(source, R.id.swP2, "field 'swP2'", Switch.class);
        target.swFav = Utils.findRequiredViewAsType(source, R.id.swFav, "field 'swFav'", Switch.class);
        target.llChannels = Utils.findRequiredViewAsType(source, R.id.llChannels, "field 'llChannels'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
        // Kept so that unbind can detach the click listener.
        viewBack = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // does not call btnBackClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHome = null;
        target.txtEdit = null;
        target.swP2 = null;
        target.swFav = null;
        target.llChannels = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
