/*
 * Lets the user name a new channel and pick one of six icon types, then returns both to the
 * calling activity. selectedType starts at 0, meaning no icon is chosen; each icon click stores a
 * number from 1 to 6, marks only that icon active and refreshes the add button. Typing in the name
 * field also refreshes the button, and pressing Done on the keyboard or tapping the add button
 * attempts a submit. The submit finishes with RESULT_OK and the name and type extras only when a
 * type is chosen and the trimmed name is non-empty; otherwise nothing happens.
 */
package com.sydedex.came.scenes.addchannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.sydedex.came.R;
import com.sydedex.came.storage.ButtonViews;

public class AddChannelActivity extends AppCompatActivity {
    @BindView(R.id.btnAddChannel)
    ImageButton btnAddChannel;
    @BindView(R.id.etChannelName)
    TextInputEditText etChannelName;
    @BindView(R.id.ivAwning)
    ImageButton ivAwning;
    @BindView(R.id.ivBlinds)
    ImageButton ivBlinds;
    @BindView(R.id.ivEstor)
    ImageButton ivEstor;
    @BindView(R.id.ivGarage)
    ImageButton ivGarage;
    @BindView(R.id.ivHome)
    ImageButton ivHome;
    @BindView(R.id.ivLight)
    ImageButton ivLight;
    /**
     * 0 means no icon is chosen. The click handlers set Home 1, Blinds 2, Light 3, Estor 4, Awning
     * 5 and Garage 6, and this value is returned as the image extra.
     */
    private int selectedType = 0;

    /**
     * Called at creation so every icon and the add button start inactive, matching selectedType 0.
     */
    private void resetIcons() {
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
        ButtonViews.setAddButtonState(this, btnAddChannel, false);
    }

    private void submitChannel() {
        // Trimming makes a name of only spaces count as empty. Example: selectedType 3 with '
        // Kitchen ' returns 'Kitchen' and 3, while selectedType 0 or a blank name leaves the
        // activity open with no result set.
        String title = etChannelName.getText().toString().trim();
        if (selectedType > 0 && title.length() > 0) {
            Intent data = new Intent();
            data.putExtra("add_channel_name_result", title);
            data.putExtra("add_channel_image_result", selectedType);
            this.setResult(RESULT_OK, data);
            finish();
        }
    }

    private void updateAddButton() {
        String title = etChannelName.getText().toString().trim();
        // Uses the same test as submitChannel, so the add button shows its active state exactly
        // when a tap would succeed.
        if (selectedType > 0 && title.length() > 0) {
            ButtonViews.setAddButtonState(this, btnAddChannel, true);
        } else {
            ButtonViews.setAddButtonState(this, btnAddChannel, false);
        }
    }

    @OnEditorAction(R.id.etChannelName)
    protected boolean channelEditorAction(int id) {
        boolean retVal = false;
        // Only the Done action is handled, and it is consumed by returning true. Other actions
        // return false so the editor's default handling still runs.
        if (id == EditorInfo.IME_ACTION_DONE) {
            // Hide the soft keyboard.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The name field's window token tells the input method which window's keyboard to
            // hide.
            imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);

            // Let's checkout, see if the name is valid so we can move forward.
            submitChannel();

            retVal = true;
        }
        return retVal;
    }

    @OnClick(R.id.btnAddChannel)
    void onAddClicked() {
        // Hide the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);

        // Let's checkout, see if the name is valid so we can move forward.
        submitChannel();
    }

    @OnClick(R.id.ivAwning)
    void onAwningClicked() {
        // Each icon handler sets its own type number and turns every other icon off, so at most
        // one icon shows as selected at a time.
        selectedType = 5;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, true);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
        updateAddButton();
    }

    @OnClick(R.id.btnBack)
    void onBackClicked() {
        // Hide the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no extras.
        finish();
    }

    @OnClick(R.id.ivBlinds)
    void onBlindsClicked() {
        selectedType = 2;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, true);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
        updateAddButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_channel);

        // Binding must come after setContentView so the views exist, and before resetIcons, which
        // uses the bound fields.
        ButterKnife.bind(this);

        //Reset all button icons to inactive state
        resetIcons();
    }

    @OnClick(R.id.ivEstor)
    void onEstorClicked() {
        selectedType = 4;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, true);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
        updateAddButton();
    }

    @OnClick(R.id.ivGarage)
    void onGarageClicked() {
        selectedType = 6;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, true);
        updateAddButton();
    }

    @OnClick(R.id.ivHome)
    void onHomeClicked() {
        selectedType = 1;
        ButtonViews.setHomeButtonState(this, ivHome, true);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
        updateAddButton();
    }

    @OnClick(R.id.ivLight)
    void onLightClicked() {
        selectedType = 3;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, true);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
        updateAddButton();
    }

    @OnTextChanged(R.id.etChannelName)
    protected void onTextChanged(CharSequence text) {
        // Runs on every text change so the add button follows the trimmed name as it is typed or
        // cleared.
        updateAddButton();
    }
}
