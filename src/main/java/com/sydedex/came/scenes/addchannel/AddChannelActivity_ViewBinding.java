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

/**
 * Connects AddChannelActivity's annotated fields and handlers to the views in its layout. Each
 * bound view is kept in a field so unbind can detach its listener later.
 */
public class AddChannelActivity_ViewBinding implements Unbinder {
    private AddChannelActivity target;
    private View view2131558571;
    private View view2131558572;
    private View view2131558577;
    private View view2131558578;
    private View view2131558579;
    private View view2131558580;
    private View view2131558581;
    private View view2131558582;
    private View view2131558575;
    private TextWatcher view2131558575TextWatcher;

    public AddChannelActivity_ViewBinding(AddChannelActivity target) {
        // Searches from the window's decor view, so this constructor only works after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public AddChannelActivity_ViewBinding(final AddChannelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. Its message names the
        // field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onHomeClicked'");
        target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageButton.class);
        view2131558577 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBlinds, "field 'ivBlinds' and method 'onBlindsClicked'");
        target.ivBlinds = Utils.castView(view, R.id.ivBlinds, "field 'ivBlinds'", ImageButton.class);
        view2131558578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlindsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLight, "field 'ivLight' and method 'onLightClicked'");
        target.ivLight = Utils.castView(view, R.id.ivLight, "field 'ivLight'", ImageButton.class);
        view2131558579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEstor, "field 'ivEstor' and method 'onEstorClicked'");
        target.ivEstor = Utils.castView(view, R.id.ivEstor, "field 'ivEstor'", ImageButton.class);
        view2131558580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEstorClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAwning, "field 'ivAwning' and method 'onAwningClicked'");
        target.ivAwning = Utils.castView(view, R.id.ivAwning, "field 'ivAwning'", ImageButton.class);
        view2131558581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAwningClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGarage, "field 'ivGarage' and method 'onGarageClicked'");
        target.ivGarage = Utils.castView(view, R.id.ivGarage, "field 'ivGarage'", ImageButton.class);
        view2131558582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGarageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddChannel, "field 'btnAddChannel' and method 'onAddClicked'");
        target.btnAddChannel = Utils.castView(view, R.id.btnAddChannel, "field 'btnAddChannel'", ImageButton.class);
        view2131558572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.etChannelName, "field 'etChannelName', method 'channelEditorAction', and method 'onTextChanged'");
        target.etChannelName = Utils.castView(view, R.id.etChannelName, "field 'etChannelName'", TextInputEditText.class);
        view2131558575 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.channelEditorAction(p1);
            }
        });
        // Only onTextChanged forwards to the activity. The other two callbacks are required by
        // TextWatcher and are left empty.
        view2131558575TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131558575TextWatcher);
        // btnBack has no field on the activity, only a click handler, so it is only looked up
        // here.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
        view2131558571 = view;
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
        // A second unbind throws here instead of failing on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.ivHome = null;
        target.ivBlinds = null;
        target.ivLight = null;
        target.ivEstor = null;
        target.ivAwning = null;
        target.ivGarage = null;
        target.btnAddChannel = null;
        target.etChannelName = null;

        // Removing the listeners drops the views' references to the anonymous handlers, each of
        // which holds the activity.
        view2131558577.setOnClickListener(null);
        view2131558577 = null;
        view2131558578.setOnClickListener(null);
        view2131558578 = null;
        view2131558579.setOnClickListener(null);
        view2131558579 = null;
        view2131558580.setOnClickListener(null);
        view2131558580 = null;
        view2131558581.setOnClickListener(null);
        view2131558581 = null;
        view2131558582.setOnClickListener(null);
        view2131558582 = null;
        view2131558572.setOnClickListener(null);
        view2131558572 = null;
        ((TextView) view2131558575).setOnEditorActionListener(null);
        ((TextView) view2131558575).removeTextChangedListener(view2131558575TextWatcher);
        view2131558575TextWatcher = null;
        view2131558575 = null;
        view2131558571.setOnClickListener(null);
        view2131558571 = null;
    }
}
