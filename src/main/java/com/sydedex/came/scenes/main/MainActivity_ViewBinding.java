/*
 * Binds MainActivity's fields and click handlers to views in its layout. The constructor looks up
 * each id under the given root view, stores the typed views in the activity's fields and attaches
 * click listeners that call the matching handler methods. Every lookup is required, so a missing
 * id or a wrong view type fails during construction. The button views are also kept here so that
 * unbind can detach their listeners and clear the activity's fields; after unbind the binder
 * cannot be used again.
 */
package com.sydedex.came.scenes.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;
import com.shuhart.bubblepagerindicator.BubblePageIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can clear the click listeners; up, stop and down have no activity field,
   * so these references are their only handle here.
   */
  private View btnP2View;
  private View btnFavView;
  private View btnGeneralView;
  private View btnSettingsView;
  private View btnUpView;
  private View btnStopView;
  private View btnDownView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message when the view is missing or has the wrong
    // type.
    target.txtChannelName = Utils.findRequiredViewAsType(source, R.id.txtChannelName, "field 'txtChannelName'", TextView.class);
    target.rlNetwork = Utils.findRequiredViewAsType(source, R.id.rlNetwork, "field 'rlNetwork'", RelativeLayout.class);
    target.rlChannels = Utils.findRequiredViewAsType(source, R.id.rlChannels, "field 'rlChannels'", RelativeLayout.class);
    target.rlButtons = Utils.findRequiredViewAsType(source, R.id.rlButtons, "field 'rlButtons'", RelativeLayout.class);
    // Fetched as a plain View first so the same object can be cast into the typed field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btnP2, "field 'btnP2' and method 'btnP2Clicked'");
    target.btnP2 = Utils.castView(view, R.id.btnP2, "field 'btnP2'", ImageButton.class);
    btnP2View = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnP2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFav, "field 'btnFav' and method 'btnFavClicked'");
    target.btnFav = Utils.castView(view, R.id.btnFav, "field 'btnFav'", ImageButton.class);
    btnFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFavClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGeneral, "field 'btnGeneral' and method 'btnGeneralClicked'");
    target.btnGeneral = Utils.castView(view, R.id.btnGeneral, "field 'btnGeneral'", ImageButton.class);
    btnGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGeneralClicked();
      }
    });
    target.ivModule = Utils.findRequiredViewAsType(source, R.id.ivModule, "field 'ivModule'", ImageView.class);
    target.txtGeneralNoConnection = Utils.findRequiredViewAsType(source, R.id.txtGeneralNoConnection, "field 'txtGeneralNoConnection'", TextView.class);
    target.ivChannelsImage = Utils.findRequiredViewAsType(source, R.id.ivChannelsImage, "field 'ivChannelsImage'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BubblePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'btnSettingsClicked'");
    target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", ImageButton.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSettingsClicked();
      }
    });
    // Up, stop and down are bound only to their handlers; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btnUp, "method 'btnUpClicked'");
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "method 'btnStopClicked'");
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDown, "method 'btnDownClicked'");
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.txtChannelName = null;
    target.rlNetwork = null;
    target.rlChannels = null;
    target.rlButtons = null;
    target.btnP2 = null;
    target.btnFav = null;
    target.btnGeneral = null;
    target.ivModule = null;
    target.txtGeneralNoConnection = null;
    target.ivChannelsImage = null;
    target.viewPager = null;
    target.indicator = null;
    target.btnSettings = null;

    // Removing the listeners stops the views from holding references back to the activity.
    btnP2View.setOnClickListener(null);
    btnP2View = null;
    btnFavView.setOnClickListener(null);
    btnFavView = null;
    btnGeneralView.setOnClickListener(null);
    btnGeneralView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
  }
}
