/*
 * Lets the user rename a stored blind and manage its channels, using the blind that arrives as a
 * parcel together with its position in the stored list. The screen lists the general channel
 * first, then the ordinary channels in order. Adding a channel (request 5) and editing or deleting
 * one (request 6) open other screens, and their results are written to BlindStorage at once,
 * reloading the list and replacing blind each time. Save writes only the trimmed name, while
 * Cancel writes back the blind as unwrapped at creation, undoing those channel changes. Delete
 * removes the blind and, when none remain, restarts at the welcome screen.
 */
package com.sydedex.came.scenes.edithome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.sydedex.came.R;
import com.sydedex.came.models.Blind;
import com.sydedex.came.models.Channel;
import com.sydedex.came.scenes.addchannel.AddChannelActivity;
import com.sydedex.came.scenes.editchannel.EditChannelActivity;
import com.sydedex.came.scenes.welcome.WelcomeActivity;
import com.sydedex.came.storage.BlindStorage;
import com.sydedex.came.storage.ButtonViews;

import java.util.List;

import org.parceler.Parcels;

public class EditHomeActivity extends AppCompatActivity {
    @BindView(R.id.etChannelName) TextInputEditText etChannelName;
    @BindView(R.id.llChannels) LinearLayout llChannels;
    @BindView(R.id.llAddChannel) LinearLayout llAddChannel;

    /**
     * Working copy shown on screen; it is reassigned to the freshly loaded stored entry after each
     * accepted child result.
     */
    private Blind blind;
    /**
     * Holds the object unwrapped in onCreate; later results point blind at a newly loaded
     * instance, so this one still reflects the blind as it was on opening, which Cancel restores.
     */
    private Blind originalBlind;
    /**
     * Position in the list returned by BlindStorage.loadBlinds; every load here indexes with it,
     * so it must stay valid for that list.
     */
    private int blindIndex;

    /**
     * Rebuilds the whole screen from blind; called after creation and after every accepted child
     * result.
     */
    private void refreshViews() {
        // Either branch leaves the field holding exactly the blind's name; clearing first stops a
        // second refresh from appending the name twice.
        if (etChannelName.getText().length() == 0) {
            etChannelName.append(blind.getName());
        } else {
            etChannelName.setText("");
            etChannelName.append(blind.getName());
        }

        int numberOfChannels = blind.getChannelList().size();

        // No more channels can be added once 15 exist
        if (numberOfChannels == 15) {
            llAddChannel.setVisibility(View.GONE);
        } else {
            llAddChannel.setVisibility(View.VISIBLE);
        }

        // Removing all rows before adding keeps repeated refreshes from stacking duplicate rows.
        llChannels.removeAllViews();

        final Channel generalChannel = blind.getGeneralChannel();

        View channelView = ButtonViews.createChannelView(this, generalChannel, true);
        channelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(EditHomeActivity.this, EditChannelActivity.class);
                intent.putExtra("edit_channel_name", generalChannel.getName());
                intent.putExtra("edit_channel_image", generalChannel.getSelectedImage());
                intent.putExtra("edit_channel_general", true);
                // The general flag set to true, not this index, is what marks the general channel
                // apart from ordinary channel 0.
                intent.putExtra("edit_channel_index", 0);
                startActivityForResult(intent, 6);
            }
        });
        llChannels.addView(channelView);

        for (int i = 0; i < numberOfChannels; ++i) {

            final Channel channel = blind.getChannelList().get(i);
            // Copied into a final local so each row's listener sends its own position; with two
            // channels, the rows send 0 and 1.
            final int index = i;

            channelView = ButtonViews.createChannelView(this, channel, true);
            channelView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(EditHomeActivity.this, EditChannelActivity.class);
                    intent.putExtra("edit_channel_name", channel.getName());
                    intent.putExtra("edit_channel_image", channel.getSelectedImage());
                    intent.putExtra("edit_channel_general", false);
                    intent.putExtra("edit_channel_index", index);
                    startActivityForResult(intent, 6);
                }
            });
            llChannels.addView(channelView);
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.settings_warning));
        builder.setMessage(getString(R.string.delete));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes from a freshly loaded list rather than from blind, so storage decides
                // what remains.
                List<Blind> blindList = BlindStorage.loadBlinds(EditHomeActivity.this);
                Blind deletedBlind = blindList.get(blindIndex);
                blindList.remove(deletedBlind);
                BlindStorage.saveBlinds(EditHomeActivity.this, blindList);
                if (blindList.size() == 0) {
                    Intent intent = new Intent(EditHomeActivity.this, WelcomeActivity.class);
                    // These flags clear the task, so Back from the welcome screen cannot return to
                    // a screen for a blind that no longer exists.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // A null listener just dismisses; with setCancelable(false), the dialog closes only
        // through one of its two buttons.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home);
        ButterKnife.bind(this);

        blind = Parcels.unwrap(getIntent().getParcelableExtra("edit_home_blind"));
        originalBlind = blind;
        // Defaults to 0 when the extra is missing.
        blindIndex = getIntent().getIntExtra("edit_home_blind_index", 0);

        refreshViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                // A missing image extra falls back to 1.
                int selectedImage = data.getIntExtra("add_channel_image_result", 1);
                String name = data.getStringExtra("add_channel_name_result");
                Channel channel = new Channel(name);
                channel.setSelectedImage(selectedImage);
                List<Blind> blindList = BlindStorage.loadBlinds(this);
                blind = blindList.get(blindIndex);
                // Channel names and Channel objects live in two parallel lists that must keep the
                // same length and order, so both are appended together.
                blind.getChannels().add(channel.getName());
                blind.getChannelList().add(channel);
                BlindStorage.saveBlinds(this, blindList);
                // The name typed but not yet saved stays in the field.
                blind.setName(etChannelName.getText().toString());
                refreshViews();
            }
        } else if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                boolean generalChannel = data.getBooleanExtra("edit_channel_general_result", false);
                int selectedImage = data.getIntExtra("edit_channel_image_result", 1);
                String name = data.getStringExtra("edit_channel_name_result");
                int channelIndex = data.getIntExtra("edit_channel_index_result", 0);
                boolean pressedDelete = data.getBooleanExtra("edit_channel_delete_result", false);

                List<Blind> blindList = BlindStorage.loadBlinds(this);
                blind = blindList.get(blindIndex);
                if (pressedDelete) {
                    // Removes the same index from both parallel lists so they stay aligned.
                    blind.getChannelList().remove(channelIndex);
                    blind.getChannels().remove(channelIndex);
                } else if (generalChannel) {
                    // The general channel is replaced by a new Channel, and its name is also
                    // stored separately on the blind.
                    Channel channel = new Channel(name);
                    channel.setSelectedImage(selectedImage);
                    blind.setGeneralChannelName(name);
                    blind.setGeneralChannel(channel);
                } else {
                    blind.getChannelList().get(channelIndex).setName(name);
                    blind.getChannelList().get(channelIndex).setSelectedImage(selectedImage);
                    blind.getChannels().set(channelIndex, name);
                }
                BlindStorage.saveBlinds(this, blindList);
                // Storage keeps the last saved blind name while the screen keeps the name still
                // being typed.
                blind.setName(etChannelName.getText().toString());
                refreshViews();
            }
        }
    }

    @OnClick(R.id.llAddChannel)
    void onAddChannelClicked() {
        Intent intent = new Intent(EditHomeActivity.this, AddChannelActivity.class);
        // Only the index is passed; the add screen gets no copy of the blind.
        intent.putExtra("add_channel_blind_index", blindIndex);
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.llCancel)
    void onCancelClicked() {
        // Restore the blind as it was when this screen was opened
        List<Blind> blindList = BlindStorage.loadBlinds(this);
        // Overwrites every change that child results saved during this visit, since those were
        // written to storage immediately.
        blindList.set(blindIndex, originalBlind);
        BlindStorage.saveBlinds(this, blindList);
        // The keyboard is hidden before finish so it does not stay over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
        finish();
    }

    @OnClick(R.id.llSave)
    void onSaveClicked() {
        // A name that is empty after trimming, such as three spaces, is ignored and the screen
        // stays open.
        String name = etChannelName.getText().toString().trim();
        if (name.length() > 0){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);

            List<Blind> blindList = BlindStorage.loadBlinds(this);
            // Reloads so channel changes already saved are kept; only the name is changed here.
            blind = blindList.get(blindIndex);
            blind.setName(name);
            BlindStorage.saveBlinds(this, blindList);
            finish();
        }
    }

    @OnClick(R.id.rlDelete)
    void onDeleteHomeClicked() {
        showDeleteDialog();
    }

    @OnEditorAction(R.id.etChannelName)
    protected boolean channelEditorAction(int actionId) {
        // Returning true consumes Done after closing the keyboard; any other action returns false
        // and keeps its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
