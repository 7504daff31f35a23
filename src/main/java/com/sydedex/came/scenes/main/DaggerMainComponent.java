/*
 * Builds the object graph for the main screen. The builder makes sure a MainModule exists, and the
 * component wraps that module's navigator factory in a members injector. inject passes an activity
 * to the injector so its navigator field is filled. Each inject call asks the factory again, which
 * calls provideNavigator and so returns a fresh MainNavigator.
 */
package com.sydedex.came.scenes.main;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.sydedex.came.module.AppModule;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainNavigator> navigatorProvider;

  private MembersInjector<MainActivity> membersInjector;

  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.navigatorProvider =
        MainModule_ProvideNavigatorFactory.create(builder.mainModule);

    this.membersInjector = MainActivityMembersInjector.create(navigatorProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {}

    @Deprecated
    public Builder setAppModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public MainComponent build() {
      // A default MainModule is created when none was set, which is the only path here since no
      // method of this builder sets it.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(this);
    }
  }
}
