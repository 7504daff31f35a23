package com.sydedex.came;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;
import com.sydedex.came.models.Blind;
import com.sydedex.came.models.Channel;
import com.sydedex.came.mqtt.MqttManager;
import com.sydedex.came.scenes.addhome.AddHomeActivity;
import com.sydedex.came.storage.BlindStorage;
import com.sydedex.came.storage.PreferencesStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: taps views, stores homes as a scan and the add-home screen would, and gives each test a fresh
 * process-wide MqttManager, as a new process would have.
 */
public final class TestHomes {
    public static final String BROKER = "tcp://127.0.0.1:1883";
    /** A port of this machine where no broker listens: the main screen stays disconnected. */
    public static final String NO_BROKER = "tcp://127.0.0.1:1";

    public static Blind home(String name, String macId, String... channels) {
        Blind blind = new Blind();
        blind.setName(name);
        blind.setMacId(macId);
        blind.setGeneralChannelName("General");
        blind.setGeneralChannel(new Channel("General"));
        for (String channel : channels) {
            blind.getChannels().add(channel);
            blind.getChannelList().add(new Channel(channel));
        }
        return blind;
    }

    public static List<Blind> store(String serverUrl, Blind... homes) {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesStore.setServerUrl(context, serverUrl);
        PreferencesStore.setUserName(context, "user");
        PreferencesStore.setPassword(context, "MQTT_PASSWORD_PLACEHOLDER");
        List<Blind> blinds = new ArrayList<>();
        for (Blind home : homes) {
            blinds.add(home);
        }
        BlindStorage.saveBlinds(context, blinds);
        return blinds;
    }

    /** Taps a view and lets the main looper run, as ButterKnife's tap debouncing needs. */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the add-home screen a scanned code, as the scanner returns it. */
    public static void scanned(AddHomeActivity add, String code) {
        Barcode barcode = new Barcode();
        barcode.displayValue = code;
        click(add.findViewById(R.id.btnScan));
        Intent scan = Shadows.shadowOf(add).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(add).receiveResult(scan, 0, new Intent().putExtra("Barcode", barcode));
    }

    public static void resetMqttManager() throws Exception {
        Field instance = MqttManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MqttManager.clearMessageWaiting();
        Start.bindMqttService();
    }
}
