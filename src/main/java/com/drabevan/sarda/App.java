/*
 * Application subclass that saves the application context in a public field on startup and
 * registers a lifecycle-callback object, holding this instance, for the app's activities.
 */
package com.drabevan.sarda;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    public Context context;
    private final String homeActivityName = "MyMeetingActivity";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }
}
