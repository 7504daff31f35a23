/*
 * Dagger module that returns a new SettingsNavigator on each call and also includes AppModule.
 */
package com.sydedex.came.scenes.settings;

import com.sydedex.came.module.AppModule;

import dagger.Module;
import dagger.Provides;

@Module(includes = AppModule.class)
public class SettingsModule {
    @Provides
    SettingsNavigator provideNavigator() {
        return new SettingsNavigator();
    }
}
