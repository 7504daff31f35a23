/*
 * Drives SettingsActivity, its home pickers and MainActivity under Robolectric, starting from two
 * stored homes, and passes results between them by hand. A test reads the intent an activity
 * started for a result, builds the target activity from it, acts on it, then feeds its result code
 * and intent back through returnResult. The tests check that the switches are saved to
 * BlindStorage at once, and that choosing or adding a home updates settings and the index returned
 * under main_settings_index_result. They also check that a channel with an unknown icon is listed
 * without one, and that an index past a shortened list falls back to the last home.
 */
package com.sydedex.came.scenes.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sydedex.came.R;
import com.sydedex.came.TestHomes;
import com.sydedex.came.models.Blind;
import com.sydedex.came.scenes.addhome.AddHomeActivity;
import com.sydedex.came.scenes.chooseaddhome.ChooseAddHomeActivity;
import com.sydedex.came.scenes.main.MainActivity;
import com.sydedex.came.storage.BlindStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestHomes.resetMqttManager();
        // Beach house has one channel and Office has none; neither has P2 or favourites set.
        TestHomes.store(TestHomes.NO_BROKER, TestHomes.home("Beach house", "A1B2C3", "Living room"),
                TestHomes.home("Office", "D4E5F6"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void returnResult(Activity from, Activity to, Intent request) {
        // Robolectric does not pass a finished activity's result to its caller, so this copies the
        // result code and intent across.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private SettingsActivity openSettings(int index) {
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("settings_blind_index", index);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void theSwitchesAreSavedAtOnceAndTheMainScreenFollowsThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both buttons start hidden because setUp set neither flag.
        assertEquals(View.GONE, main.findViewById(R.id.btnP2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnFav).getVisibility());

        TestHomes.click(main.findViewById(R.id.btnSettings));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
        assertEquals("Beach house", text(settings, R.id.txtHome));
        // Two rows for a home with one stored channel; the icon test below finds that channel in
        // the second row.
        assertEquals(2, ((LinearLayout) settings.findViewById(R.id.llChannels)).getChildCount());

        ((Switch) settings.findViewById(R.id.swP2)).setChecked(true);
        // Storage is reloaded right after the toggle, so the value must be written at once, not on
        // back.
        assertTrue(BlindStorage.loadBlinds(app).get(0).isP2Checked());
        ((Switch) settings.findViewById(R.id.swFav)).setChecked(true);
        assertTrue(BlindStorage.loadBlinds(app).get(0).isFavChecked());

        TestHomes.click(settings.findViewById(R.id.btnBack));
        // Back returns the index of the home shown, here 0.
        assertEquals(0, shadowOf(settings).getResultIntent().getIntExtra("main_settings_index_result", -1));
        returnResult(settings, main, request.intent);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnP2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnFav).getVisibility());
    }

    @Test
    public void aHomeIsChosenOrAddedFromSettings() {
        SettingsActivity settings = openSettings(0);
        TestHomes.click(settings.findViewById(R.id.txtHome));
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        ChooseAddHomeActivity choose =
                Robolectric.buildActivity(ChooseAddHomeActivity.class, request.intent).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rvBlinds);
        assertEquals(2, rows.getChildCount());
        // Back is ignored here: the chooser stays open until a row is picked.
        choose.onBackPressed();
        assertTrue(!choose.isFinishing());
        // Row 1 is Office, which settings then shows.
        TestHomes.click(rows.getChildAt(1));
        returnResult(choose, settings, request.intent);
        assertEquals("Office", text(settings, R.id.txtHome));

        TestHomes.click(settings.findViewById(R.id.txtHome));
        request = shadowOf(settings).getNextStartedActivityForResult();
        choose = Robolectric.buildActivity(ChooseAddHomeActivity.class, request.intent).setup().get();
        // Choosing "add home" makes settings start AddHomeActivity with request code 7 and the
        // settings_from flag, checked next.
        TestHomes.click(choose.findViewById(R.id.llAddHome));
        returnResult(choose, settings, request.intent);

        ShadowActivity.IntentForResult addRequest = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(7, addRequest.requestCode);
        assertTrue(addRequest.intent.getBooleanExtra("settings_from", false));
        AddHomeActivity add = Robolectric.buildActivity(AddHomeActivity.class, addRequest.intent).setup().get();
        // Feeds a scan result whose payload names the broker, user and module id G7H8I9; the home
        // name is then typed in.
        TestHomes.scanned(add, "{\"url\":\"tcp://127.0.0.1:1883\",\"username\":\"user\",\"topic\":\"G7H8I9\"}");
        ((EditText) add.findViewById(R.id.etChannelName)).setText("Garage");
        TestHomes.click(add.findViewById(R.id.btnAddHomeAccept));
        returnResult(add, settings, addRequest.intent);
        assertEquals("Garage", text(settings, R.id.txtHome));

        TestHomes.click(settings.findViewById(R.id.btnBack));
        // Garage is added after the two stored homes, so its index is 2.
        assertEquals(2, shadowOf(settings).getResultIntent().getIntExtra("main_settings_index_result", -1));
    }

    @Test
    public void aChannelWithAnUnknownIconIsListedWithoutOne() {
        Blind home = TestHomes.home("Beach house", "A1B2C3", "Living room");
        // Icon index 0 stands for an unknown icon, so the row should get no icon.
        home.getChannelList().get(0).setSelectedImage(0);
        TestHomes.store(TestHomes.NO_BROKER, home);
        LinearLayout rows = openSettings(0).findViewById(R.id.llChannels);
        assertEquals(2, rows.getChildCount());
        TextView row = rows.getChildAt(1).findViewById(R.id.txtChannelName);
        assertEquals("Living room", row.getText().toString());
        // Index 0 of the compound drawables is the left one, where the icon would be.
        assertNull(row.getCompoundDrawables()[0]);
    }

    @Test
    public void anIndexPastAShrunkListIsClampedToTheLastHome() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        TestHomes.click(main.findViewById(R.id.btnSettings));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Fakes settings returning index 1, so main shows Office.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("main_settings_index_result", 1));
        assertEquals("Office", text(main, R.id.txtChannelName));

        ActivityController<SettingsActivity> settingsController = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class).putExtra("settings_blind_index", 1)).setup();
        assertEquals("Office", text(settingsController.get(), R.id.txtHome));

        List<Blind> blinds = BlindStorage.loadBlinds(app);
        // Removing Office leaves one home, so the stored index 1 is now out of range.
        blinds.remove(1);
        BlindStorage.saveBlinds(app, blinds);
        // Pausing and resuming makes each screen reload storage; index 1 is clamped to 0, the last
        // home.
        settingsController.pause().resume();
        assertEquals("Beach house", text(settingsController.get(), R.id.txtHome));
        mainController.pause().resume();
        assertEquals("Beach house", text(main, R.id.txtChannelName));
    }
}
