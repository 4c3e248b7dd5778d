/*
 * Logout handler for the older account page: it wipes the web view's cache, form data, history,
 * SSL choices, cookies and web storage, then branches on one stored preference. If that preference
 * is missing or empty, the shared preferences are cleared and the password sign-in screen opens.
 * Otherwise the main screen comes to the front. Either way the account page finishes.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.drabevan.sarda.ZoomRio.util.prefs.PreferenceKeys;

class LogoutClickListener
    implements android.view.View.OnClickListener
{
    final MyAccountPageOld activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.webView.clearCache(true);
            activity.webView.clearFormData();
            activity.webView.clearHistory();
            activity.webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            // flush writes the cookie removal to persistent storage now instead of waiting for the
            // manager's own sync.
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
            String s = activity.preferences.getString(MeetingStrings.lookup(""), null);
            if (s == null || s.isEmpty())
            {
                // On apply, clear takes effect before the removes and puts whatever their call
                // order, and putString with null acts as removing that key.
                activity.prefsEditor.clear();
                activity.prefsEditor.remove(PreferenceKeys.lookup(""));
                activity.prefsEditor.remove(MeetingStrings.lookup(""));
                activity.prefsEditor.putString(PreferenceKeys.lookup(""), null);
                activity.prefsEditor.apply();
                // 0x4000000 is the value of Intent.FLAG_ACTIVITY_CLEAR_TOP, the same flag set by
                // name in the other branch.
                activity.startActivity((new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class)).setFlags(0x4000000));
                activity.finish();
            } else
            {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    LogoutClickListener(MyAccountPageOld old)
    {
        this.activity = old;
    }
}
