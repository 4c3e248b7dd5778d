package com.drabevan.sarda;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tests only: no Firebase app runs under Robolectric (and Crashlytics would report over the network), so the
 * screens' crash-report keys go nowhere. Everything else of a screen runs as written.
 */
@Implements(FirebaseCrashlytics.class)
public class ShadowCrashlytics {
    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        return ReflectionHelpers.callConstructor(FirebaseCrashlytics.class,
                ReflectionHelpers.ClassParameter.from(CrashlyticsCore.class, null));
    }

    @Implementation
    protected void setUserId(String id) {
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
    }

    @Implementation
    protected void setCustomKey(String key, boolean value) {
    }

    @Implementation
    protected void setCustomKey(String key, int value) {
    }

    @Implementation
    protected void setCustomKey(String key, long value) {
    }

    @Implementation
    protected void recordException(Throwable throwable) {
    }

    @Implementation
    protected void log(String message) {
    }
}
