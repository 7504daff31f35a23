/*
 * Exposes MainModule.provideNavigator as a provider. Each get calls the module again, so every
 * caller receives a new navigator. A null result is turned into an exception with a fixed message
 * instead of being returned.
 */
package com.sydedex.came.scenes.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNavigatorFactory implements Factory<MainNavigator> {
  private final MainModule mainModule;

  public MainModule_ProvideNavigatorFactory(MainModule mainModule) {
    assert mainModule != null;
    this.mainModule = mainModule;
  }

  @Override
  public MainNavigator get() {
    return Preconditions.checkNotNull(
        mainModule.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainNavigator> create(MainModule mainModule) {
    return new MainModule_ProvideNavigatorFactory(mainModule);
  }
}
