/*
 * Builds the component manager from the constructor and, on the first onCreate, creates the
 * application component before the platform's onCreate runs. After that, generatedComponent hands
 * the same component to every caller.
 */
package com.taldetor.sms;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import state.LifecycleState;

import di.LoginViewModel;

import injection.ComponentManager;

public final class TaldetorSmsApplication extends Application implements GeneratedComponentManager<Object> {

    public final ComponentManager componentManager;
    public boolean initialized = false;

    public TaldetorSmsApplication() {
        this.componentManager = new ComponentManager(new LifecycleState(12, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!initialized) {
            // The flag keeps a repeated onCreate from touching the component a second time, while
            // super.onCreate still runs on each call.
            initialized = true;
            // Creates the application component on first start
            ((LoginViewModel) componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }
}
