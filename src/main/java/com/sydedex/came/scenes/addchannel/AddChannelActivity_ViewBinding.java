/*
 * Connects AddChannelActivity to its layout. The constructor finds each view by id, stores it in
 * the activity's fields, and attaches listeners that forward clicks, the editor action and text
 * changes to the activity's handler methods. It keeps its own references to each view it listens
 * to and to the text watcher, so unbind can detach exactly those listeners and clear the
 * activity's fields. unbind may run only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.sydedex.came.scenes.addchannel;

import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydedex.came.R;

public class AddChannelActivity_ViewBinding implements Unbinder {
    private AddChannelActivity target;
    /**
     * These references exist so unbind can clear the listeners. btnBack has no field on the
     * activity and is held only here.
     */
    private View viewBack;
    private View viewAddChannel;
    private View viewHome;
    private View viewBlinds;
    private View viewLight;
    private View viewEstor;
    private View viewAwning;
    private View viewGarage;
    private View viewChannelName;
    /**
     * Kept because removeTextChangedListener needs the very same watcher instance that was added.
     */
    private TextWatcher viewChannelNameTextWatcher;

    public AddChannelActivity_ViewBinding(AddChannelActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view, so
        // this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddChannelActivity_ViewBinding(final AddChannelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the source hierarchy, and the text names
        // the field and method that need the view for the error message. castView then converts
        // the view to the field's ImageButton type.
        view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onHomeClicked'");
        target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageButton.class);
        viewHome = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession before it calls
        // doClick. The same pattern repeats for each icon and for the add button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBlinds, "field 'ivBlinds' and method 'onBlindsClicked'");
        target.ivBlinds = Utils.castView(view, R.id.ivBlinds, "field 'ivBlinds'", ImageButton.class);
        viewBlinds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlindsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLight, "field 'ivLight' and method 'onLightClicked'");
        target.ivLight = Utils.castView(view, R.id.ivLight, "field 'ivLight'", ImageButton.class);
        viewLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEstor, "field 'ivEstor' and method 'onEstorClicked'");
        target.ivEstor = Utils.castView(view, R.id.ivEstor, "field 'ivEstor'", ImageButton.class);
        viewEstor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEstorClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAwning, "field 'ivAwning' and method 'onAwningClicked'");
        target.ivAwning = Utils.castView(view, R.id.ivAwning, "field 'ivAwning'", ImageButton.class);
        viewAwning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAwningClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGarage, "field 'ivGarage' and method 'onGarageClicked'");
        target.ivGarage = Utils.castView(view, R.id.ivGarage, "field 'ivGarage'", ImageButton.class);
        viewGarage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGarageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddChannel, "field 'btnAddChannel' and method 'onAddClicked'");
        target.btnAddChannel = Utils.castView(view, R.id.btnAddChannel, "field 'btnAddChannel'", ImageButton.class);
        viewAddChannel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClicked();
            }
        });
        // This one view carries three bindings, the field, the editor action handler and the text
        // change handler, so it gets both an editor action listener and a text watcher.
        view = Utils.findRequiredView(source, R.id.etChannelName, "field 'etChannelName', method 'channelEditorAction', and method 'onTextChanged'");
        target.etChannelName = Utils.castView(view, R.id.etChannelName, "field 'etChannelName'", TextInputEditText.class);
        viewChannelName = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only the action id is passed on, and the handler's boolean result decides
                // whether the action is consumed.
                return target.channelEditorAction(p1);
            }
        });
        viewChannelNameTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only this callback forwards, passing the new text; the before and after
                // callbacks are empty.
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(viewChannelNameTextWatcher);
        // btnBack is looked up only to attach a listener, so it is neither cast nor stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddChannelActivity target = this.target;
        // Clearing target first makes any later call fail at this check instead of touching fields
        // that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so the activity no longer holds the views after
        // unbinding.
        target.ivHome = null;
        target.ivBlinds = null;
        target.ivLight = null;
        target.ivEstor = null;
        target.ivAwning = null;
        target.ivGarage = null;
        target.btnAddChannel = null;
        target.etChannelName = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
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
        viewAddChannel.setOnClickListener(null);
        viewAddChannel = null;
        ((TextView) viewChannelName).setOnEditorActionListener(null);
        ((TextView) viewChannelName).removeTextChangedListener(viewChannelNameTextWatcher);
        viewChannelNameTextWatcher = null;
        viewChannelName = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
