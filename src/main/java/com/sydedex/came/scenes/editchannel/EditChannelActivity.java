/*
 * Edits one channel's name and image type, then returns either the edited values or a delete
 * request to the caller. onCreate reads the starting values from the intent, and updateViews fills
 * the name field, highlights the matching image button and hides delete for the general channel.
 * Each image click sets channelType and repaints all six buttons, while text changes switch the
 * save button between active and inactive. Saving, from the save button or the keyboard Done
 * action, returns RESULT_OK only when the trimmed name is non-empty. Delete asks for confirmation
 * first, and the back button leaves without a result.
 */
package com.sydedex.came.scenes.editchannel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.sydedex.came.R;
import com.sydedex.came.storage.ButtonViews;

public class EditChannelActivity extends AppCompatActivity {

    // Selected channel image: 1 home, 2 blinds, 3 light, 4 estor, 5 awning, 6 garage.
    private int channelType;
    /**
     * Holds the name as received. A delete returns this value, not the edited text.
     */
    private String channelName;
    /**
     * Copied unchanged into every result; it also decides whether delete is shown.
     */
    private boolean general;
    /**
     * Copied unchanged into every result, both edit and delete.
     */
    private int channelIndex;

    @BindView(R.id.btnEditChannel)
    ImageButton btnEditChannel;
    @BindView(R.id.ivHome)
    ImageButton ivHome;
    @BindView(R.id.ivBlinds)
    ImageButton ivBlinds;
    @BindView(R.id.ivLight)
    ImageButton ivLight;
    @BindView(R.id.ivEstor)
    ImageButton ivEstor;
    @BindView(R.id.ivAwning)
    ImageButton ivAwning;
    @BindView(R.id.ivGarage)
    ImageButton ivGarage;
    @BindView(R.id.etChannelName)
    TextInputEditText etChannelName;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_channel);
        ButterKnife.bind(this);
        // Defaults are image 1, not general and index 0. The name extra may be absent, which
        // gives an empty name.
        channelType = getIntent().getIntExtra("edit_channel_image", 1);
        channelName = getIntent().getStringExtra("edit_channel_name");
        if (channelName == null) {
            channelName = "";
        }
        general = getIntent().getBooleanExtra("edit_channel_general", false);
        channelIndex = getIntent().getIntExtra("edit_channel_index", 0);
        updateViews();
    }

    private void updateViews() {
        // Either branch leaves the field holding exactly channelName.
        if (etChannelName.getText().length() == 0) {
            etChannelName.append(channelName);
        } else {
            etChannelName.setText("");
            etChannelName.append(channelName);
        }
        // All six buttons are cleared first, so at most one ends up highlighted; a channelType
        // outside 1 to 6 leaves none highlighted.
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
        if (channelType == 1) {
            ButtonViews.setHomeButtonState(this, ivHome, true);
        } else if (channelType == 2) {
            ButtonViews.setBlindsButtonState(this, ivBlinds, true);
        } else if (channelType == 3) {
            ButtonViews.setLightButtonState(this, ivLight, true);
        } else if (channelType == 4) {
            ButtonViews.setEstorButtonState(this, ivEstor, true);
        } else if (channelType == 5) {
            ButtonViews.setAwningButtonState(this, ivAwning, true);
        } else if (channelType == 6) {
            ButtonViews.setGarageButtonState(this, ivGarage, true);
        }

        // This runs after the name is written into the field, whose change callback has already
        // run, so the button starts in its active state.
        ButtonViews.setAddButtonState(this, btnEditChannel, true);

        // The general channel cannot be deleted.
        if (general) {
            rlDelete.setVisibility(View.GONE);
        } else {
            rlDelete.setVisibility(View.VISIBLE);
        }
    }

    private void saveChannel() {
        // Trimming means a name of only spaces counts as empty, and then nothing happens and the
        // screen stays open. For example, " Porch " with type 3 returns "Porch" and 3. The check
        // channelType > 0 rejects a zero or negative type that came from the intent.
        String name = etChannelName.getText().toString().trim();
        if (channelType > 0 && name.length() > 0) {
            Intent data = new Intent();
            data.putExtra("edit_channel_name_result", name);
            data.putExtra("edit_channel_image_result", channelType);
            data.putExtra("edit_channel_general_result", general);
            data.putExtra("edit_channel_index_result", channelIndex);
            // False marks this as an edit result; the delete path sends the same keys with true.
            data.putExtra("edit_channel_delete_result", false);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnTextChanged(R.id.etChannelName)
    protected void onTextChanged(CharSequence text) {
        // Uses the same check as saveChannel, so the button's look matches whether a save would
        // succeed.
        String name = text.toString().trim();
        if (channelType > 0 && name.length() > 0) {
            ButtonViews.setAddButtonState(this, btnEditChannel, true);
        } else {
            ButtonViews.setAddButtonState(this, btnEditChannel, false);
        }
    }

    @OnEditorAction(R.id.etChannelName)
    protected boolean channelEditorAction(int actionId) {
        // Only Done saves and consumes the event; other actions return false so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The keyboard is hidden before saveChannel, which may finish the activity.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
            saveChannel();
            return true;
        }
        return false;
    }

    @OnClick(R.id.ivHome)
    void onHomeClicked() {
        // Each image handler sets its type number and then repaints all six buttons with only its
        // own button active.
        channelType = 1;
        ButtonViews.setHomeButtonState(this, ivHome, true);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
    }

    @OnClick(R.id.ivBlinds)
    void onBlindsClicked() {
        channelType = 2;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, true);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
    }

    @OnClick(R.id.ivLight)
    void onLightClicked() {
        channelType = 3;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, true);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
    }

    @OnClick(R.id.ivEstor)
    void onEstorClicked() {
        channelType = 4;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, true);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
    }

    @OnClick(R.id.ivAwning)
    void onAwningClicked() {
        channelType = 5;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, true);
        ButtonViews.setGarageButtonState(this, ivGarage, false);
    }

    @OnClick(R.id.ivGarage)
    void onGarageClicked() {
        channelType = 6;
        ButtonViews.setHomeButtonState(this, ivHome, false);
        ButtonViews.setBlindsButtonState(this, ivBlinds, false);
        ButtonViews.setLightButtonState(this, ivLight, false);
        ButtonViews.setEstorButtonState(this, ivEstor, false);
        ButtonViews.setAwningButtonState(this, ivAwning, false);
        ButtonViews.setGarageButtonState(this, ivGarage, true);
    }

    @OnClick(R.id.rlDelete)
    void onDeleteClicked() {
        // With setCancelable(false), the dialog closes only through OK or Cancel, and Cancel,
        // which has no listener, just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(EditChannelActivity.this,
                R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.settings_warning));
        builder.setMessage(getString(R.string.delete));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent();
                // Sends the original name from the intent rather than the field's text, with
                // delete set to true.
                data.putExtra("edit_channel_name_result", channelName);
                data.putExtra("edit_channel_image_result", channelType);
                data.putExtra("edit_channel_general_result", general);
                data.putExtra("edit_channel_index_result", channelIndex);
                data.putExtra("edit_channel_delete_result", true);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setCancelable(false);
        builder.create().show();
    }

    @OnClick(R.id.btnEditChannel)
    void onEditClicked() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Follows the same steps as the Done key: hide the keyboard, then save if the input is
        // valid.
        inputMethodManager.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
        saveChannel();
    }

    @OnClick(R.id.btnBack)
    void onBackClicked() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED with no data.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
        finish();
    }
}
