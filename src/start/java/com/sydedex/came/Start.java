/*
 * Runs as a plain program: main runs the start test under JUnit and turns its outcome into the
 * exit code. The test first registers a binder for MqttService. It then builds the activity named
 * by the package manager's launch intent and keeps building whatever activity the previous one
 * started, until one starts none. Finally it prints the last activity's class name and the
 * visible, non-empty texts in its view tree.
 */
package com.sydedex.came;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, with CameApplication,
 * as Android would, following the screens it opens, then prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // JUnitCore honours the class's RobolectricTestRunner annotation; the exit code is 0 on
        // success and 1 otherwise.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * The host's part of binding paho's MqttService, which Android does on a phone: every bind
     * gets the binder of a service that Robolectric creates.
     */
    public static void bindMqttService() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate before its binder is taken below.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        // The shadow application hands this binder to any bindService for that component;
        // TestHomes.resetMqttManager calls this again after clearing the manager.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent(app, MqttService.class)));
    }

    @Test
    public void start() {
        bindMqttService();
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the manifest's launcher activity as an explicit
        // component; the loop runs only if there is one.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // setup() drives create through resume, so a screen's onCreate may already have
            // started the next activity, as WelcomeActivity does when a home is stored.
            activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Each round follows one started intent, and the loop ends at the first screen that
            // starts none.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A hidden or gone view skips its whole subtree, so no text under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and contents are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
