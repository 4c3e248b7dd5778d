/*
 * Builds the launcher under Robolectric and checks that, for a new user, it starts the password
 * sign-in screen. It then builds that screen from the very intent the launcher sent. Finally it
 * prints every visible field hint, button label and non-empty text, marking clickable texts as
 * links. The printing walks the view tree depth first from the window's decor view, so lines come
 * out in layout order, all at one indent.
 */
package com.drabevan.sarda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevan.sarda.Activities.LauncherActivity;
import com.drabevan.sarda.Activities.SignInActivityNopCommercePassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app as its users do: the launcher, then the screen it opens, whose texts, fields and buttons it prints.
// README: mvn -q -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void launcherOpensSignInForANewUser() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SignInActivityNopCommercePassword.class.getName(), next.getComponent().getClassName());
        // The class is loaded from the intent's component name rather than named in the code, so
        // the screen built is whatever the launcher chose; the assertion above already pins which
        // one that is.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        print(opened.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree, because the
        // recursion below is never reached for it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint());
        } else if (view instanceof Button) {
            System.out.println(indent + "[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isClickable() ? "[link] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
