package com.sydedex.came.module;

import dagger.Module;

/**
 * Application-wide module that MainModule and SettingsModule include. It provides no bindings of
 * its own yet.
 */
@Module
public class AppModule {
}
