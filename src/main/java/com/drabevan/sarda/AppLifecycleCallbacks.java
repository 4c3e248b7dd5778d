/*
 * Receives every activity lifecycle event once App registers it, but all seven callbacks have
 * empty bodies, so no activity state is tracked or changed.
 */
package com.drabevan.sarda;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// The app's activity lifecycle listener, registered by App.
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final App app;

    AppLifecycleCallbacks(App app) {
        this.app = app;
    }

    /**
     * The interface declares all seven callbacks abstract, so each must be overridden; an empty
     * body ignores that event.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
