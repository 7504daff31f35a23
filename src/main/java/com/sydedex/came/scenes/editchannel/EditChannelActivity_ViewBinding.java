/*
 * Connects the edit-channel screen's layout to EditChannelActivity. The constructor looks up each
 * required view and stores it into the activity's field where one exists. It then attaches a
 * listener that forwards clicks, editor actions or text changes to the matching activity method.
 * Each view is also kept in a private field here, so that unbind can later detach exactly the
 * listeners it attached. The constructor must run after the layout is set, and unbind may run only
 * once; a second call throws because target has already been cleared.
 */
package com.sydedex.came.scenes.editchannel;

import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class EditChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private EditChannelActivity target;

  private View viewHome;

  private View viewBlinds;

  private View viewLight;

  private View viewEstor;

  private View viewAwning;

  private View viewGarage;

  private View viewEditChannel;

  private View viewChannelName;

  /**
   * Kept so unbind can remove this exact watcher instance, because removeTextChangedListener needs
   * the same object that was added.
   */
  private TextWatcher viewChannelNameTextWatcher;

  private View viewDelete;

  private View viewBack;

  public EditChannelActivity_ViewBinding(EditChannelActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // current content; call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EditChannelActivity_ViewBinding(final EditChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field and method names in its message if the id is missing,
    // so a layout that drops ivHome fails here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onHomeClicked'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageButton.class);
    viewHome = view;
    // The debouncing listener lets only one click through until the main thread has handled it, so
    // a quick double tap does not run onHomeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBlinds, "field 'ivBlinds' and method 'onBlindsClicked'");
    target.ivBlinds = Utils.castView(view, R.id.ivBlinds, "field 'ivBlinds'", ImageButton.class);
    viewBlinds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlindsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLight, "field 'ivLight' and method 'onLightClicked'");
    target.ivLight = Utils.castView(view, R.id.ivLight, "field 'ivLight'", ImageButton.class);
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEstor, "field 'ivEstor' and method 'onEstorClicked'");
    target.ivEstor = Utils.castView(view, R.id.ivEstor, "field 'ivEstor'", ImageButton.class);
    viewEstor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEstorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAwning, "field 'ivAwning' and method 'onAwningClicked'");
    target.ivAwning = Utils.castView(view, R.id.ivAwning, "field 'ivAwning'", ImageButton.class);
    viewAwning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAwningClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGarage, "field 'ivGarage' and method 'onGarageClicked'");
    target.ivGarage = Utils.castView(view, R.id.ivGarage, "field 'ivGarage'", ImageButton.class);
    viewGarage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGarageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditChannel, "field 'btnEditChannel' and method 'onEditClicked'");
    target.btnEditChannel = Utils.castView(view, R.id.btnEditChannel, "field 'btnEditChannel'", ImageButton.class);
    viewEditChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.etChannelName, "field 'etChannelName', method 'channelEditorAction', and method 'onTextChanged'");
    target.etChannelName = Utils.castView(view, R.id.etChannelName, "field 'etChannelName'", TextInputEditText.class);
    viewChannelName = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.channelEditorAction(actionId);
      }
    });
    // Only onTextChanged forwards anything; the other two callbacks are empty, so the activity
    // sees each change as the full current text s.
    viewChannelNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewChannelNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.rlDelete, "field 'rlDelete' and method 'onDeleteClicked'");
    target.rlDelete = Utils.castView(view, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    // btnBack has no matching field on the activity, so it is only looked up and given a listener,
    // and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditChannelActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.ivHome = null;
    target.ivBlinds = null;
    target.ivLight = null;
    target.ivEstor = null;
    target.ivAwning = null;
    target.ivGarage = null;
    target.btnEditChannel = null;
    target.etChannelName = null;
    target.rlDelete = null;

    // Each listener is detached before its reference is dropped; the anonymous listeners hold the
    // activity, so leaving them on the views would keep it reachable.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewBlinds.setOnClickListener(null);
    viewBlinds = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewEstor.setOnClickListener(null);
    viewEstor = null;
    viewAwning.setOnClickListener(null);
    viewAwning = null;
    viewGarage.setOnClickListener(null);
    viewGarage = null;
    viewEditChannel.setOnClickListener(null);
    viewEditChannel = null;
    ((TextView) viewChannelName).setOnEditorActionListener(null);
    ((TextView) viewChannelName).removeTextChangedListener(viewChannelNameTextWatcher);
    viewChannelNameTextWatcher = null;
    viewChannelName = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
