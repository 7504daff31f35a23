/*
 * Robolectric tests of the launcher's two routes. With no stored home, a tap on the add-home
 * button starts AddHomeActivity with settings_from false. With one stored home, the launcher
 * forwards at once to MainActivity, which shows that home's name.
 */
package com.sydedex.came;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sydedex.came.scenes.addhome.AddHomeActivity;
import com.sydedex.came.scenes.main.MainActivity;
import com.sydedex.came.scenes.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void withoutHomeTheLauncherLeadsToAddHome() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        TestHomes.click(welcome.findViewById(R.id.btnAddHome));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AddHomeActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes the check fail when the extra is missing, instead of passing
        // on a default.
        assertEquals(false, next.getBooleanExtra("settings_from", true));
        // Building the started screen from exactly this intent checks that it can be created from
        // what the launcher sends.
        Robolectric.buildActivity(AddHomeActivity.class, next).setup();
    }

    @Test
    public void withAHomeTheLauncherOpensTheMainScreen() throws Exception {
        // A fresh MqttManager keeps state from an earlier test out of this test's main screen.
        TestHomes.resetMqttManager();
        TestHomes.store(TestHomes.BROKER, TestHomes.home("Beach house", "A1B2C3"));

        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // No tap is needed here: the launcher forwards from onCreate.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Beach house", ((TextView) main.findViewById(R.id.txtChannelName)).getText().toString());
    }
}
