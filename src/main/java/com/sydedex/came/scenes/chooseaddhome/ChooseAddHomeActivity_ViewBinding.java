/*
 * Finds rvBlinds and sends debounced clicks on the add-home area to llAddHomeClicked. Only the
 * clicked view is kept, since row clicks come from the adapter instead. unbind clears the field
 * and the listener, and throws if it is called a second time.
 */
package com.sydedex.came.scenes.chooseaddhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class ChooseAddHomeActivity_ViewBinding implements Unbinder {
  private ChooseAddHomeActivity target;

  private View viewAddHome;

  public ChooseAddHomeActivity_ViewBinding(ChooseAddHomeActivity target) {
    // Searches from the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAddHomeActivity_ViewBinding(final ChooseAddHomeActivity target, View source) {
    this.target = target;

    View view;
    target.rvBlinds = Utils.findRequiredViewAsType(source, R.id.rvBlinds, "field 'rvBlinds'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llAddHome, "method 'llAddHomeClicked'");
    viewAddHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAddHomeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBlinds = null;

    // Removing the listener releases the activity that the anonymous click listener holds.
    viewAddHome.setOnClickListener(null);
    viewAddHome = null;
  }
}
