/*
 * Connects AddHomeActivity's views and handlers for ButterKnife. The constructor finds each
 * required view by id, assigns the activity's fields, and attaches listeners that forward clicks,
 * editor actions and text changes to the activity's annotated methods. The listened views and the
 * text watcher are kept so that unbind can detach exactly those listeners. Each binding can be
 * unbound once.
 */
package com.sydedex.came.scenes.addhome;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class AddHomeActivity_ViewBinding implements Unbinder {
  private AddHomeActivity target;

  private View viewAddHomeAccept;

  private View viewScan;

  private View viewChannelName;

  private TextWatcher viewChannelNameTextWatcher;

  private View viewBack;

  /**
   * Searches from the window's decor view, so the layout must already be set; onCreate calls
   * setContentView before ButterKnife.bind.
   */
  public AddHomeActivity_ViewBinding(AddHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHomeActivity_ViewBinding(final AddHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.btnAddHomeAccept, "field 'btnAddHomeAccept' and method 'btnAddHomeAcceptClicked'");
    target.btnAddHomeAccept = Utils.castView(view, R.id.btnAddHomeAccept, "field 'btnAddHomeAccept'", ImageButton.class);
    viewAddHomeAccept = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddHomeAcceptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'btnScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnScanClicked();
      }
    });
    target.txtChannelName = Utils.findRequiredViewAsType(source, R.id.txtChannelName, "field 'txtChannelName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.etChannelName, "field 'etChannelName', method 'channelEditorAction', and method 'onTextChanged'");
    target.etChannelName = Utils.castView(view, R.id.etChannelName, "field 'etChannelName'", TextInputEditText.class);
    viewChannelName = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the activity's boolean tells TextView whether the
        // action was consumed.
        return target.channelEditorAction(p1);
      }
    });
    // Only onTextChanged forwards; the before and after callbacks are left empty.
    viewChannelNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewChannelNameTextWatcher);
    // Back has a handler but no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddHomeActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddHomeAccept = null;
    target.btnScan = null;
    target.txtChannelName = null;
    target.etChannelName = null;

    viewAddHomeAccept.setOnClickListener(null);
    viewAddHomeAccept = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    ((TextView) viewChannelName).setOnEditorActionListener(null);
    ((TextView) viewChannelName).removeTextChangedListener(viewChannelNameTextWatcher);
    // The watcher was kept so that the same instance could be removed just above.
    viewChannelNameTextWatcher = null;
    viewChannelName = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
