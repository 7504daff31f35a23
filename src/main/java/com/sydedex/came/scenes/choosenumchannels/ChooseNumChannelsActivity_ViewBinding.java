/*
 * Stores the activity's numberPicker and routes clicks on the accept and cancel buttons to the
 * activity's handlers through debouncing listeners. It keeps both button views so unbind can
 * detach them. unbind clears the picker field, removes both listeners and drops the references; a
 * second call throws IllegalStateException.
 */
package com.sydedex.came.scenes.choosenumchannels;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class ChooseNumChannelsActivity_ViewBinding implements Unbinder {
  private ChooseNumChannelsActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it; cancelButtonView serves the
   * same purpose.
   */
  private View acceptButtonView;

  private View cancelButtonView;

  public ChooseNumChannelsActivity_ViewBinding(ChooseNumChannelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseNumChannelsActivity_ViewBinding(final ChooseNumChannelsActivity target,
      View source) {
    this.target = target;

    View view;
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'numberPicker'", NumberPicker.class);
    // The description string names the handler method in the exception thrown when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnChannelAccept, "method 'btnChannelAcceptClicked'");
    acceptButtonView = view;
    // The debouncing listener drops a click that arrives while another is being handled, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChannelAcceptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChannelCancel, "method 'btnChannelCancelClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChannelCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseNumChannelsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;

    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
