/*
 * Dagger component built from SettingsModule; its only job is injecting SettingsActivity.
 */
package com.sydedex.came.scenes.settings;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = SettingsModule.class)
public interface SettingsComponent {
    void inject(SettingsActivity activity);
}
