/*
 * Settings screen for one blind, chosen by its index in the stored list. Each resume reloads the
 * list and shows the blind's name, two switches and a row for each channel, and every switch
 * change is saved straight back. The home and edit labels open other screens through the injected
 * navigator. Replies come back to onActivityResult by request code: 2 for choosing a home, 6 for a
 * channel edit and 7 for adding a home. Pressing back returns the current index to the caller.
 */
package com.sydedex.came.scenes.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydedex.came.CameApplication;
import com.sydedex.came.R;
import com.sydedex.came.models.Blind;
import com.sydedex.came.models.Channel;
import com.sydedex.came.storage.BlindStorage;
import com.sydedex.came.storage.ButtonViews;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsActivity extends AppCompatActivity {
    @BindView(R.id.txtHome)
    TextView txtHome;
    @BindView(R.id.txtEdit)
    TextView txtEdit;
    @BindView(R.id.swP2)
    Switch swP2;
    @BindView(R.id.swFav)
    Switch swFav;
    @BindView(R.id.llChannels)
    LinearLayout llChannels;

    @Inject
    SettingsNavigator navigator;

    /**
     * Starts at the value passed by the caller; refresh clamps it when the stored list shrinks.
     */
    private int blindIndex = 0;
    private List<Blind> blinds = new ArrayList<>();

    private CompoundButton.OnCheckedChangeListener p2ChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes the in-memory blind and saves the whole list, so the change persists even if
            // the screen is left before the next refresh.
            blinds.get(blindIndex).setP2Checked(isChecked);
            BlindStorage.saveBlinds(SettingsActivity.this, blinds);
        }
    };

    private CompoundButton.OnCheckedChangeListener favChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            blinds.get(blindIndex).setFavChecked(isChecked);
            BlindStorage.saveBlinds(SettingsActivity.this, blinds);
        }
    };

    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigator.openChooseAddHome(SettingsActivity.this, blinds, blindIndex);
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigator.openEditHome(SettingsActivity.this, blinds.get(blindIndex), blindIndex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        ((CameApplication) getApplication()).getSettingsComponent().inject(this);
        blindIndex = getIntent().getExtras().getInt("settings_blind_index", 0);
    }

    @OnClick(R.id.btnBack)
    void btnBackClicked() {
        Intent intent = new Intent();
        // Hands the possibly changed index back, so the opening screen can show the same blind.
        intent.putExtra("main_settings_index_result", blindIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                blindIndex = data.getIntExtra("choose_add_home_blind_index_result", 0);
                // A negative index from the chooser means no existing home was picked. The screen
                // resets to the first blind and opens the add-home screen, whose reply arrives as
                // request code 7.
                if (blindIndex < 0) {
                    blindIndex = 0;
                    navigator.openAddHome(this);
                } else {
                    blinds = BlindStorage.loadBlinds(this);
                    bindBlind(blinds.get(blindIndex));
                }
            }
        } else if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                boolean isGeneral = data.getBooleanExtra("edit_channel_general_result", false);
                int selectedImage = data.getIntExtra("edit_channel_image_result", 1);
                String name = data.getStringExtra("edit_channel_name_result");
                int channelIndex = data.getIntExtra("edit_channel_index_result", 0);
                boolean toBeDeleted = data.getBooleanExtra("edit_channel_delete_result", false);

                // Works on a freshly loaded list held in a local that shadows the field; the
                // refresh after the save reloads the field from storage.
                List<Blind> blinds = BlindStorage.loadBlinds(SettingsActivity.this);
                Blind blind = blinds.get(blindIndex);

                if (toBeDeleted) {
                    // The channel objects and the name list are removed at the same index, so the
                    // two lists stay aligned. For example, deleting index 1 from three channels
                    // leaves two in each.
                    blind.getChannelList().remove(channelIndex);
                    blind.getChannels().remove(channelIndex);
                } else if (isGeneral) {
                    Channel generalChannel = new Channel(name);
                    generalChannel.setSelectedImage(selectedImage);
                    blind.setGeneralChannelName(name);
                    blind.setGeneralChannel(generalChannel);
                } else {
                    Channel channel = blind.getChannelList().get(channelIndex);
                    channel.setName(name);
                    channel.setSelectedImage(selectedImage);
                    blind.getChannels().set(channelIndex, name);
                }

                BlindStorage.saveBlinds(SettingsActivity.this, blinds);
                refresh();
            }
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                blinds = BlindStorage.loadBlinds(SettingsActivity.this);
                blindIndex = blinds.size() - 1;
                bindBlind(blinds.get(blindIndex));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        blinds = BlindStorage.loadBlinds(SettingsActivity.this);
        if (blinds != null && blinds.size() > 0) {
            // Clamps a stale index: with 2 stored blinds and blindIndex 3, it becomes 1. With a
            // null or empty list, nothing is bound.
            if (blindIndex >= blinds.size())
                blindIndex = blinds.size() - 1;
            bindBlind(blinds.get(blindIndex));
        }

        txtHome.setOnClickListener(homeClickListener);
        txtEdit.setOnClickListener(editClickListener);

        // The label stays hidden while the pre-draw listener trims its text, so the in-between
        // lengths are never seen.
        txtHome.setVisibility(View.INVISIBLE);
        // Shorten the home name with an ellipsis until it no longer reaches the edit button
        txtHome.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                float density = getResources().getDisplayMetrics().density;
                // Positions are converted to dp, and the home label's right edge is its left
                // position plus its measured width.
                int txtHomeRight = (int) (txtHome.getMeasuredWidth() / density) + (int) (txtHome.getLeft() / density);
                int txtEditLeft = (int) (txtEdit.getLeft() / density);
                // Trims while the home label ends within 2 dp of the edit label. On the first
                // overflow, the last character is replaced by "...", so "Kitchen" becomes
                // "Kitche...". Later passes drop the character just before the ellipsis, giving
                // "Kitch...".
                if (txtHomeRight > txtEditLeft - 2) {
                    StringBuffer buffer = new StringBuffer(txtHome.getText());
                    if (buffer.toString().endsWith("...")) {
                        buffer.deleteCharAt(buffer.length() - 4);
                    } else {
                        buffer.deleteCharAt(buffer.length() - 1);
                        buffer.append("...");
                    }
                    // Setting the text causes a new layout and pre-draw, so the check repeats one
                    // character at a time until the label fits.
                    txtHome.setText(buffer);
                } else {
                    // Once the label fits, the listener removes itself and the label is shown.
                    txtHome.getViewTreeObserver().removeOnPreDrawListener(this);
                    txtHome.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    private void bindBlind(Blind blind) {
        txtHome.setText(blind.getName());

        // The listeners are detached while the stored state is applied, so binding does not fire
        // them and save the list again.
        swP2.setOnCheckedChangeListener(null);
        swP2.setChecked(blind.isP2Checked());
        swP2.setOnCheckedChangeListener(p2ChangeListener);

        swFav.setOnCheckedChangeListener(null);
        swFav.setChecked(blind.isFavChecked());
        swFav.setOnCheckedChangeListener(favChangeListener);

        int totalChannelsCount = blind.getChannelList().size();
        llChannels.removeAllViews();
        // The general channel always comes first, followed by one view for each channel in list
        // order.
        View generalView = ButtonViews.createChannelView(this, blind.getGeneralChannel(), false);
        llChannels.addView(generalView);
        for (int i = 0; i < totalChannelsCount; i++) {
            View view = ButtonViews.createChannelView(this, blind.getChannelList().get(i), false);
            llChannels.addView(view);
        }
    }
}
