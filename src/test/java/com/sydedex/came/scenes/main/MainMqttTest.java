/*
 * Drives MainActivity under Robolectric against a real MQTT broker on this machine and checks
 * which commands reach it by reading the output of a mosquitto_sub process into a queue. setUp
 * starts that watcher and a reader thread before any test opens the screen. openMain stores the
 * homes and can start the module script before the activity is built. The tests then alternate
 * taps with nextCommand, which waits for the next published line and idles the main looper so that
 * replies handed over by the MQTT client's threads get handled. Every process started through
 * start is recorded so tearDown can kill it and its children.
 */
package com.sydedex.came.scenes.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedex.came.R;
import com.sydedex.came.TestHomes;
import com.sydedex.came.models.Blind;
import com.sydedex.came.scenes.choosehome.ChooseHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs against the broker of broker/mosquitto.conf on 127.0.0.1:1883 and the control module
 * stand-in stubs/module.sh; the commands seen at the broker are read with mosquitto_sub.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMqttTest {
    /**
     * Each process launched through start, kept so tearDown can stop all of them even when a test
     * fails partway.
     */
    private final List<Process> processes = new ArrayList<>();
    /**
     * With -v, mosquitto_sub prints topic, a space, then the payload, so an entry reads like
     * "Publish/A1B2C3/ r000"; the reader thread fills this, and nextCommand or a direct poll
     * drains it.
     */
    private final BlockingQueue<String> seenAtBroker = new LinkedBlockingQueue<>();
    /**
     * Kept so a test can kill the module mid-run; it stays unset when openMain is called without a
     * module.
     */
    private Process module;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHomes.resetMqttManager();
        // The + wildcard matches any single level, including an empty one, so commands for every
        // module id are seen, even "Publish//" when no home is stored.
        Process watcher = start("mosquitto_sub", "-h", "127.0.0.1", "-u", "user", "-P", "MQTT_PASSWORD_PLACEHOLDER",
                "-t", "Publish/+/", "-v");
        // readLine blocks, so reading runs off the test thread; the loop ends when the stream
        // closes or throws after tearDown destroys the watcher.
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(watcher.getInputStream()))) {
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    seenAtBroker.add(line);
                }
            } catch (Exception e) {
                // the watcher was stopped
            }
        });
        // A daemon thread still blocked in readLine will not keep the JVM alive once the tests
        // end.
        reader.setDaemon(true);
        reader.start();
    }

    @After
    public void tearDown() {
        for (Process process : processes) {
            // Children such as those of the bash running module.sh are destroyed first, while they
            // are still listed as descendants; once the parent exits they are no longer found
            // through it.
            process.descendants().forEach(ProcessHandle::destroy);
            process.destroy();
        }
    }

    private Process start(String... command) throws Exception {
        // Errors from the tools go to the test output, while stdout stays a pipe so the watcher's
        // lines can be read.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        processes.add(process);
        // The one-second pause gives the process time to start, so the watcher is likely
        // subscribed before the app publishes its first command.
        Thread.sleep(1000);
        return process;
    }

    private MainActivity openMain(String serverUrl, boolean withModule) throws Exception {
        if (withModule) {
            // The module starts before the activity exists, so it is already running when the
            // first poll goes out.
            module = start("bash", "stubs/module.sh");
        }
        Blind home = TestHomes.home("Beach house", "A1B2C3", "Living room", "Kitchen");
        home.setP2Checked(true);
        home.setFavChecked(true);
        // The first argument is the broker address the stored homes use; the unreachable-broker
        // test passes a closed port here. Beach house is home 0, with P2 and favourites on so
        // those buttons show; Office is the second home used by the chooser test.
        TestHomes.store(serverUrl, home, TestHomes.home("Office", "D4E5F6"));
        // setup() takes the activity through create, start and resume, so connecting begins here.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Lets the main looper take what paho's threads hand it until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 10-second deadline; the assertion fails the test with "timed out" instead of looping
        // forever, and the condition is checked before each idle.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Tasks that other threads post to the main looper only run when the test idles it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void awaitConnected() throws InterruptedException {
        // The pager becoming visible is taken as the sign of a connection; the no-reply test
        // expects it to go GONE once there is no signal.
        await(() -> main.findViewById(R.id.viewPager).getVisibility() == View.VISIBLE);
    }

    /** The next command published at the broker, after the replies to it have come back. */
    private String nextCommand() throws InterruptedException {
        // Returns null after 10 seconds with nothing seen, so the caller's assertEquals then fails
        // on null.
        String line = seenAtBroker.poll(10, TimeUnit.SECONDS);
        // Ten rounds of 50 ms, about half a second, let the module's reply arrive and be handled
        // before the test checks the UI.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return line;
    }

    private String noSignalText() {
        TextView text = main.findViewById(R.id.txtGeneralNoConnection);
        // Returns an empty string while the view is hidden, so a check only matches text that is
        // actually shown.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void theMainScreenConnectsHearsTheModuleAndSendsCommands() throws Exception {
        openMain(TestHomes.BROKER, true);
        awaitConnected();
        // The first command after connecting is the poll code r000 on the topic of home 0's id.
        assertEquals("Publish/A1B2C3/ r000", nextCommand());
        assertEquals(View.GONE, main.findViewById(R.id.txtGeneralNoConnection).getVisibility());

        TestHomes.click(main.findViewById(R.id.btnUp));
        // z, then the code of the channel on page 0 (001), then the action.
        assertEquals("Publish/A1B2C3/ z001up", nextCommand());
        TestHomes.click(main.findViewById(R.id.btnStop));
        assertEquals("Publish/A1B2C3/ z001st", nextCommand());
        TestHomes.click(main.findViewById(R.id.btnDown));
        assertEquals("Publish/A1B2C3/ z001dw", nextCommand());
    }

    @Test
    public void commandsGoToTheGeneralChannelOrThePagersChannel() throws Exception {
        openMain(TestHomes.BROKER, true);
        awaitConnected();
        // Discards the initial poll so the next line read is the tapped command.
        nextCommand();

        TestHomes.click(main.findViewById(R.id.btnGeneral));
        // With the general channel selected, its name shows in the no-connection text view.
        assertEquals("General", noSignalText());
        TestHomes.click(main.findViewById(R.id.btnP2));
        // The general channel uses code 000.
        assertEquals("Publish/A1B2C3/ z000p2", nextCommand());

        TestHomes.click(main.findViewById(R.id.btnGeneral));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        TestHomes.click(main.findViewById(R.id.btnFav));
        assertEquals("Publish/A1B2C3/ z002vt", nextCommand());
    }

    @Test
    public void choosingAnotherHomeShowsItAndListensToItsModule() throws Exception {
        openMain(TestHomes.BROKER, true);
        awaitConnected();
        nextCommand();

        TestHomes.click(main.findViewById(R.id.txtChannelName));
        // Tapping the name starts ChooseHomeActivity for a result; the test builds that activity
        // itself from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChooseHomeActivity choose = Robolectric.buildActivity(ChooseHomeActivity.class, request.intent).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rvBlinds);
        assertEquals(2, rows.getChildCount());
        // Row 0 is marked because home 0 is the current one.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivChannelSelected).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.ivChannelSelected).getVisibility());
        TestHomes.click(rows.getChildAt(1));
        assertTrue(choose.isFinishing());

        // The chooser's result is handed back to the main screen by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("Office", ((TextView) main.findViewById(R.id.txtChannelName)).getText().toString());
        // After the switch, no signal shows until the new module is heard, and the next poll goes
        // to D4E5F6.
        assertEquals(main.getString(R.string.no_signal), noSignalText());
        assertEquals("Publish/D4E5F6/ r000", nextCommand());
        // The test ends once the module icon no longer shows the disconnected drawable.
        await(() -> main.findViewById(R.id.ivModule) != null && !connectFailed());
    }

    @Test
    public void withoutAReplyBeforeTheNextPollTheModuleShowsNoSignal() throws Exception {
        openMain(TestHomes.BROKER, true);
        awaitConnected();
        nextCommand();
        // Killing the module and its children stops the replies; the short sleep lets them exit.
        module.descendants().forEach(ProcessHandle::destroy);
        module.destroy();
        Thread.sleep(300);

        // idleFor moves Robolectric's clock 15 seconds, so the timed poll fires without waiting in
        // real time. After this first step the pager is still visible; only after the second step,
        // with the earlier poll unanswered, does no signal show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("Publish/A1B2C3/ r000", nextCommand());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPager).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(main.getString(R.string.no_signal), noSignalText());
        assertEquals(View.GONE, main.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void anUnreachableBrokerShowsTheModuleDisconnected() throws Exception {
        // Port 1 on localhost is expected to refuse the connection, so no module is started.
        openMain("tcp://127.0.0.1:1", false);
        await(() -> main.findViewById(R.id.btnUp) != null && connectFailed());
        assertEquals(main.getString(R.string.no_signal), noSignalText());
        TestHomes.click(main.findViewById(R.id.btnUp));
        // Tapping while disconnected publishes nothing, so the queue stays empty for one second.
        assertEquals(null, seenAtBroker.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void withNoStoredHomeTheMainScreenConnectsAndPollsWithoutCrashing() throws Exception {
        // Only the broker is stored, with no homes.
        TestHomes.store(TestHomes.BROKER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> {
            // Each check moves the clock 15 seconds so polls fire, and loops until the watcher has
            // seen a line.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            return !seenAtBroker.isEmpty();
        });
        // An empty module id leaves the topic as "Publish//".
        assertEquals("Publish// r000", nextCommand());
        // With no module id, a tap sends nothing.
        TestHomes.click(main.findViewById(R.id.btnUp));
    }

    private boolean connectFailed() {
        // Drawables cannot be compared directly, so the check uses the resource id the drawable
        // was created from, read through Robolectric's shadow.
        return shadowOf(((android.widget.ImageView) main.findViewById(R.id.ivModule)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_module_disconnected;
    }
}
