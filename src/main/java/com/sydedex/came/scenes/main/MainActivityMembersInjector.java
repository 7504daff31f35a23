/*
 * Fills the navigator field of a MainActivity from a provider. The static create method builds the
 * injector, and each injectMembers call fetches a new value from the provider. A null activity
 * raises NullPointerException instead of being skipped.
 */
package com.sydedex.came.scenes.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainNavigator> navigatorProvider;

  public MainActivityMembersInjector(
      Provider<MainNavigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainNavigator> navigatorProvider) {
    return new MainActivityMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct assignment needs the field to be visible from this class, which the
    // package-private field in the same package allows.
    instance.navigator = navigatorProvider.get();
  }
}
