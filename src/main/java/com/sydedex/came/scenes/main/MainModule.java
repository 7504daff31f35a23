/*
 * Supplies a new MainNavigator on each request and includes AppModule's bindings in the same
 * graph.
 */
package com.sydedex.came.scenes.main;

import dagger.Module;
import dagger.Provides;

import com.sydedex.came.module.AppModule;

@Module(includes = {AppModule.class})
public class MainModule {

    @Provides
    MainNavigator provideNavigator() {
        return new MainNavigator();
    }

}
