/*
 * Holds one Dagger-built MainComponent and one SettingsComponent as process-wide state, and every
 * screen reads the same instance through the two getters.
 */
package com.sydedex.came;

import android.app.Application;

import com.sydedex.came.scenes.main.DaggerMainComponent;
import com.sydedex.came.scenes.main.MainComponent;
import com.sydedex.came.scenes.settings.DaggerSettingsComponent;
import com.sydedex.came.scenes.settings.SettingsComponent;

/**
 * Builds the injection components once per process; the screens take them from here.
 */
public class CameApplication extends Application {
    private MainComponent mainComponent;
    private SettingsComponent settingsComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built in onCreate rather than in field initialisers, so a getter called before Android
        // has created the Application returns null.
        mainComponent = DaggerMainComponent.builder().build();
        settingsComponent = DaggerSettingsComponent.builder().build();
    }

    public MainComponent getMainComponent() {
        return mainComponent;
    }

    public SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }
}
