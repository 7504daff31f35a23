/*
 * Dagger factory that passes each get to SettingsModule.provideNavigator, so every lookup yields a
 * new SettingsNavigator.
 */
package com.sydedex.came.scenes.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideNavigatorFactory implements Factory<SettingsNavigator> {
  private final SettingsModule settingsModule;

  public SettingsModule_ProvideNavigatorFactory(SettingsModule settingsModule) {
    assert settingsModule != null;
    this.settingsModule = settingsModule;
  }

  @Override
  public SettingsNavigator get() {
    // Throws NullPointerException with this message rather than let null reach the injected field.
    return Preconditions.checkNotNull(
        settingsModule.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsNavigator> create(SettingsModule settingsModule) {
    return new SettingsModule_ProvideNavigatorFactory(settingsModule);
  }
}
