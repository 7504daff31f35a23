/*
 * Lets the user pick a number from 1 to 16 on a wrapping wheel. On accept it returns the number
 * under num_channels_result; on cancel it returns RESULT_CANCELED with no value. onCreate reads
 * the starting value, default 1, before setupPicker applies it. The change listener keeps
 * numChannels current, so accept reports the last value shown.
 */
package com.sydedex.came.scenes.choosenumchannels;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydedex.came.R;

public class ChooseNumChannelsActivity extends AppCompatActivity {

    private int numChannels;

    @BindView(R.id.numberPicker)
    NumberPicker numberPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_num_channels);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this);

        numChannels = getIntent().getIntExtra("num_channels", 1);

        setupPicker();
    }

    private void setupPicker() {
        // The range is set before setValue so the initial value is applied within 1 to 16.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(16);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setValue(numChannels);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                numChannels = newVal;
            }
        });
    }

    // Back is ignored; the dialog is closed only through its buttons.
    @Override
    public void onBackPressed() { }

    @OnClick(R.id.btnChannelCancel)
    void btnChannelCancelClicked() {
        Intent data = new Intent();
        // The Intent has no extras, so the caller gets only RESULT_CANCELED.
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @OnClick(R.id.btnChannelAccept)
    void btnChannelAcceptClicked() {
        Intent data = new Intent();
        data.putExtra("num_channels_result", numChannels);
        setResult(RESULT_OK, data);
        finish();
    }
}
