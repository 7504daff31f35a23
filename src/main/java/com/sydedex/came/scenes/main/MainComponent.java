/*
 * Declares the main-screen injector, built from MainModule, whose one task is filling a
 * MainActivity.
 */
package com.sydedex.came.scenes.main;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MainModule.class})
public interface MainComponent {
    void inject(MainActivity mainActivity);
}
