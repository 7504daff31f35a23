/*
 * Connects the edit-home layout to EditHomeActivity. The constructor finds each required view,
 * stores the three the activity keeps as fields, and attaches listeners. Those listeners forward
 * editor actions on the name field, and clicks on add, cancel, save and delete, to the activity.
 * The clicked views are also held here so unbind can detach their listeners. unbind clears the
 * activity's fields, drops the views, and throws if called a second time.
 */
package com.sydedex.came.scenes.edithome;

import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class EditHomeActivity_ViewBinding implements Unbinder {
  private EditHomeActivity target;

  private View viewChannelName;

  private View viewAddChannel;

  private View viewCancel;

  private View viewSave;

  private View viewDelete;

  /**
   * Searches the decor view, so call this only once the activity's content view is set.
   */
  public EditHomeActivity_ViewBinding(EditHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditHomeActivity_ViewBinding(final EditHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etChannelName, "field 'etChannelName' and method 'channelEditorAction'");
    target.etChannelName = Utils.castView(view, R.id.etChannelName, "field 'etChannelName'", TextInputEditText.class);
    viewChannelName = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.channelEditorAction(actionId);
      }
    });
    // llChannels gets no listener, so it is stored only on the activity and needs no private field
    // here.
    target.llChannels = Utils.findRequiredViewAsType(source, R.id.llChannels, "field 'llChannels'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llAddChannel, "field 'llAddChannel' and method 'onAddChannelClicked'");
    target.llAddChannel = Utils.castView(view, R.id.llAddChannel, "field 'llAddChannel'", LinearLayout.class);
    viewAddChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddChannelClicked();
      }
    });
    // Cancel, Save and Delete have no activity fields; they are kept only here so unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.llCancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSave, "method 'onSaveClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDelete, "method 'onDeleteHomeClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteHomeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditHomeActivity target = this.target;
    // A cleared target means unbind already ran, and failing here avoids calls on views that were
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChannelName = null;
    target.llChannels = null;
    target.llAddChannel = null;

    ((TextView) viewChannelName).setOnEditorActionListener(null);
    viewChannelName = null;
    viewAddChannel.setOnClickListener(null);
    viewAddChannel = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
