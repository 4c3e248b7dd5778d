package com.drabevan.sarda;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// Every screen the manifest lists opens from a plain Intent without a missing layout, view or resource. A screen
// may still stop in its own code (the hidden strings stop many): only a missing resource fails here.
@RunWith(RobolectricTestRunner.class)
public class ManifestScreensTest {

    @Test
    public void everyRegisteredScreenFindsItsResources() throws Exception {
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.drabevan.sarda", PackageManager.GET_ACTIVITIES).activities;
        List<String> missing = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            try {
                Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class)).setup();
            } catch (Throwable t) {
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof Resources.NotFoundException || c instanceof InflateException) {
                        missing.add(screen.name + ": " + c);
                        break;
                    }
                }
            }
        }
        assertTrue(screens.length > 40);
        assertTrue(String.join("\n", missing), missing.isEmpty());
    }
}
