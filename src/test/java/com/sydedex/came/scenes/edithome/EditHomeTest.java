/*
 * Robolectric tests of editing a stored home: renaming and cancelling, deleting homes, adding
 * channels up to the limit, and renaming, re-iconing or deleting single channels. Each test opens
 * EditHomeActivity the way settings does, then builds every screen it starts and hands results
 * back by hand with returnResult, checking BlindStorage after each step. Homes are stored with
 * NO_BROKER's address, where no broker listens.
 */
package com.sydedex.came.scenes.edithome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sydedex.came.R;
import com.sydedex.came.TestHomes;
import com.sydedex.came.models.Blind;
import com.sydedex.came.models.Channel;
import com.sydedex.came.scenes.addchannel.AddChannelActivity;
import com.sydedex.came.scenes.editchannel.EditChannelActivity;
import com.sydedex.came.scenes.settings.SettingsActivity;
import com.sydedex.came.scenes.welcome.WelcomeActivity;
import com.sydedex.came.storage.BlindStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens edit home as settings' edit does. */
    private EditHomeActivity openEditHome(int index) {
        // settings_blind_index picks which stored home settings shows, and so which home edit home
        // edits.
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("settings_blind_index", index);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The edit intent is taken from what settings starts rather than built here, so edit home
        // receives the extras settings really sends.
        TestHomes.click(settings.findViewById(R.id.txtEdit));
        Intent edit = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(EditHomeActivity.class, edit).setup().get();
    }

    /**
     * Row 0 is the general channel and row n is stored channel n-1. The add row is outside this
     * layout: 15 channels give 16 rows, and 1 channel gives 2.
     */
    private static LinearLayout channelRows(Activity edit) {
        return edit.findViewById(R.id.llChannels);
    }

    private static void returnResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void confirm(int button) {
        // Takes the most recent dialog, so call it right after the tap that opens the dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestHomes.click(dialog.getButton(button));
    }

    private static int image(ImageButton button) {
        // Returns the resource id the drawable was loaded from, which tells the inactive accept
        // icon from the active one.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Taps a channel row of edit home and opens the edit channel screen it asks for. */
    private static EditChannelActivity openChannel(EditHomeActivity edit, int row, Intent[] request) {
        TestHomes.click(channelRows(edit).getChildAt(row));
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        // Edit home starts the channel editor with request code 6.
        assertEquals(6, forResult.requestCode);
        // The request is passed out through the array because the caller needs it for
        // returnResult.
        request[0] = forResult.intent;
        return Robolectric.buildActivity(EditChannelActivity.class, forResult.intent).setup().get();
    }

    private Blind stored(int index) {
        return BlindStorage.loadBlinds(app).get(index);
    }

    @Test
    public void saveRenamesTheHomeAndCancelRestoresItAsItWas() {
        TestHomes.store(TestHomes.NO_BROKER, TestHomes.home("Beach house", "A1B2C3", "Living room"));
        EditHomeActivity edit = openEditHome(0);
        assertEquals("Beach house", ((EditText) edit.findViewById(R.id.etChannelName)).getText().toString());
        Intent[] request = new Intent[1];
        EditChannelActivity channel = openChannel(edit, 1, request);
        ((EditText) channel.findViewById(R.id.etChannelName)).setText("Lounge");
        TestHomes.click(channel.findViewById(R.id.btnEditChannel));
        returnResult(channel, edit, request[0]);
        // A channel edit is written to storage as soon as its result comes back, before any save.
        assertEquals("Lounge", stored(0).getChannelList().get(0).getName());

        TestHomes.click(edit.findViewById(R.id.llCancel));
        assertTrue(edit.isFinishing());
        // Cancel restores the home as it was when opened, undoing the stored rename in both
        // channel lists.
        assertEquals("Living room", stored(0).getChannelList().get(0).getName());
        assertEquals("Living room", stored(0).getChannels().get(0));

        edit = openEditHome(0);
        ((EditText) edit.findViewById(R.id.etChannelName)).setText(" Villa ");
        TestHomes.click(edit.findViewById(R.id.llSave));
        assertTrue(edit.isFinishing());
        // Save stores the home name trimmed of the spaces around it.
        assertEquals("Villa", stored(0).getName());
    }

    @Test
    public void aHomeIsDeletedOnlyAfterConfirmingAndTheLastLeadsToWelcome() {
        // Two homes are stored so that deleting one leaves a home behind.
        TestHomes.store(TestHomes.NO_BROKER, TestHomes.home("Beach house", "A1B2C3"), TestHomes.home("Office", "D4E5F6"));
        EditHomeActivity edit = openEditHome(1);
        TestHomes.click(edit.findViewById(R.id.rlDelete));
        confirm(DialogInterface.BUTTON_NEGATIVE);
        // The negative button cancels the deletion, so both homes remain.
        assertEquals(2, BlindStorage.loadBlinds(app).size());
        TestHomes.click(edit.findViewById(R.id.rlDelete));
        confirm(DialogInterface.BUTTON_POSITIVE);
        List<Blind> blinds = BlindStorage.loadBlinds(app);
        assertEquals(1, blinds.size());
        assertEquals("Beach house", blinds.get(0).getName());
        assertTrue(edit.isFinishing());
        // With a home left, edit home finishes without starting any other screen.
        assertNull(shadowOf(edit).getNextStartedActivity());

        edit = openEditHome(0);
        TestHomes.click(edit.findViewById(R.id.rlDelete));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, BlindStorage.loadBlinds(app).size());
        Intent welcome = shadowOf(edit).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Deleting the last home starts the welcome screen with CLEAR_TASK.
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aChannelNeedsANameAndAnIconAndTheAddRowHidesAtFifteen() {
        Blind home = TestHomes.home("Beach house", "A1B2C3");
        // The home gets 13 channels here; the two added below bring it to 15, the count at which
        // the add row hides.
        for (int i = 1; i <= 13; i++) {
            home.getChannels().add("Channel " + i);
            home.getChannelList().add(new Channel("Channel " + i));
        }
        TestHomes.store(TestHomes.NO_BROKER, home);
        EditHomeActivity edit = openEditHome(0);

        String[] names = {"Garage door", "Porch"};
        int[] icons = {R.id.ivGarage, R.id.ivLight};
        for (int i = 0; i < names.length; i++) {
            assertEquals(View.VISIBLE, edit.findViewById(R.id.llAddChannel).getVisibility());
            TestHomes.click(edit.findViewById(R.id.llAddChannel));
            ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
            AddChannelActivity add = Robolectric.buildActivity(AddChannelActivity.class, request.intent).setup().get();
            ImageButton accept = add.findViewById(R.id.btnAddChannel);
            ((EditText) add.findViewById(R.id.etChannelName)).setText(names[i]);
            // Even with a name typed, the accept button shows as inactive and a tap on it does
            // nothing until an icon is picked.
            assertEquals(R.drawable.button_add_inactive, image(accept));
            TestHomes.click(accept);
            assertTrue(!add.isFinishing());
            TestHomes.click(add.findViewById(icons[i]));
            assertEquals(R.drawable.button_add_active, image(accept));
            TestHomes.click(accept);
            assertTrue(add.isFinishing());
            returnResult(add, edit, request.intent);
        }

        Blind saved = stored(0);
        assertEquals(15, saved.getChannelList().size());
        assertEquals("Garage door", saved.getChannels().get(13));
        // As traced through the icon taps, the garage icon is stored as 6 and the light icon as 3.
        assertEquals(6, saved.getChannelList().get(13).getSelectedImage());
        assertEquals(3, saved.getChannelList().get(14).getSelectedImage());
        // 15 channels plus the general channel's row make 16 rows.
        assertEquals(16, channelRows(edit).getChildCount());
        assertEquals(View.GONE, edit.findViewById(R.id.llAddChannel).getVisibility());
    }

    @Test
    public void aChannelIsRenamedGivenAnotherIconOrDeletedAfterConfirming() {
        TestHomes.store(TestHomes.NO_BROKER, TestHomes.home("Beach house", "A1B2C3", "Living room", "Kitchen"));
        EditHomeActivity edit = openEditHome(0);
        Intent[] request = new Intent[1];

        EditChannelActivity channel = openChannel(edit, 1, request);
        assertEquals("Living room", ((EditText) channel.findViewById(R.id.etChannelName)).getText().toString());
        // A stored channel's editor offers delete; the general channel's editor hides it, as row 0
        // shows below.
        assertEquals(View.VISIBLE, channel.findViewById(R.id.rlDelete).getVisibility());
        ((EditText) channel.findViewById(R.id.etChannelName)).setText("Lounge");
        TestHomes.click(channel.findViewById(R.id.ivBlinds));
        TestHomes.click(channel.findViewById(R.id.btnEditChannel));
        returnResult(channel, edit, request[0]);
        assertEquals("Lounge", stored(0).getChannels().get(0));
        // Tapping ivBlinds stored the icon as 2 along with the new name.
        assertEquals(2, stored(0).getChannelList().get(0).getSelectedImage());

        channel = openChannel(edit, 2, request);
        TestHomes.click(channel.findViewById(R.id.rlDelete));
        confirm(DialogInterface.BUTTON_POSITIVE);
        returnResult(channel, edit, request[0]);
        // Confirming the delete and returning the result removes Kitchen from storage.
        assertEquals(1, stored(0).getChannelList().size());
        assertEquals("Lounge", stored(0).getChannels().get(0));
        // The general channel's row plus the one remaining channel.
        assertEquals(2, channelRows(edit).getChildCount());

        channel = openChannel(edit, 0, request);
        assertEquals(View.GONE, channel.findViewById(R.id.rlDelete).getVisibility());
        ((EditText) channel.findViewById(R.id.etChannelName)).setText("Whole house");
        TestHomes.click(channel.findViewById(R.id.btnEditChannel));
        returnResult(channel, edit, request[0]);
        assertEquals("Whole house", stored(0).getGeneralChannel().getName());
        // Renaming the general channel changes getGeneralChannel only; the channels list keeps its
        // single entry.
        assertEquals(1, stored(0).getChannels().size());
    }

    @Test
    public void editChannelOpensWithAnEmptyNameWhenNoneIsGiven() {
        EditChannelActivity channel = Robolectric.buildActivity(EditChannelActivity.class,
                new Intent(app, EditChannelActivity.class)).setup().get();
        // Without a name extra the field opens empty, and accept with that empty name leaves the
        // screen open.
        assertEquals("", ((EditText) channel.findViewById(R.id.etChannelName)).getText().toString());
        TestHomes.click(channel.findViewById(R.id.btnEditChannel));
        assertTrue(!channel.isFinishing());
    }
}
