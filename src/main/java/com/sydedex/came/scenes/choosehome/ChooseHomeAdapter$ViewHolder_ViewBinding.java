/*
 * Looks up the row's name TextView and selection ImageView inside the row view and stores them in
 * the holder's fields, using required lookups that throw if an id is absent. unbind nulls both
 * fields and the target reference, and calling it twice throws IllegalStateException.
 */
package com.sydedex.came.scenes.choosehome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class ChooseHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseHomeAdapter.ViewHolder target;

  public ChooseHomeAdapter$ViewHolder_ViewBinding(ChooseHomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.ivChannelSelected = Utils.findRequiredViewAsType(source, R.id.ivChannelSelected, "field 'ivChannelSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.ivChannelSelected = null;
  }
}
