/*
 * Stores the RecyclerView with id rvBlinds, found under the given root view or under the window's
 * decor view, into the activity's rvBlinds field. unbind clears that field and the held target,
 * and a second call throws IllegalStateException.
 */
package com.sydedex.came.scenes.choosehome;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class ChooseHomeActivity_ViewBinding implements Unbinder {
  private ChooseHomeActivity target;

  public ChooseHomeActivity_ViewBinding(ChooseHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHomeActivity_ViewBinding(ChooseHomeActivity target, View source) {
    this.target = target;

    target.rvBlinds = Utils.findRequiredViewAsType(source, R.id.rvBlinds, "field 'rvBlinds'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBlinds = null;
  }
}
