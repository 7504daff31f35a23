/*
 * Dagger component that injects a SettingsActivity. build creates a SettingsModule when none is
 * set, and initialize wraps the module's navigator factory in a members injector. inject then
 * assigns a navigator to the activity's field.
 */
package com.sydedex.came.scenes.settings;

import com.sydedex.came.module.AppModule;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<SettingsNavigator> navigatorProvider;

  private MembersInjector<SettingsActivity> membersInjector;

  private DaggerSettingsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The factory calls provideNavigator on every get, so each inject receives a new
    // SettingsNavigator.
    this.navigatorProvider = SettingsModule_ProvideNavigatorFactory.create(builder.settingsModule);

    this.membersInjector = SettingsActivity_MembersInjector.create(navigatorProvider);
  }

  @Override
  public void inject(SettingsActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private Builder() {}


    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Only rejects null: the module instance is discarded and the same builder is returned so
      // calls can be chained.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public SettingsComponent build() {
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      return new DaggerSettingsComponent(this);
    }
  }
}
