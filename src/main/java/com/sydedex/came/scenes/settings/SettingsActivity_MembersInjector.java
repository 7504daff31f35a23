/*
 * Dagger members injector that fills SettingsActivity.navigator from the provider it was created
 * with. injectMembers throws NullPointerException for a null activity and otherwise asks the
 * provider for a navigator on each call.
 */
package com.sydedex.came.scenes.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsNavigator> navigatorProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsNavigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsNavigator> navigatorProvider) {
    return new SettingsActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
