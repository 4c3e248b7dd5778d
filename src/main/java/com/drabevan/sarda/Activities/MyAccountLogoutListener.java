/*
 * Handles the logout click on MyAccountPage by wiping stored preferences and WebView data, then
 * opening SignInActivityNopCommercePassword.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.Models.PublishingRecord;

// إجراءات زر تسجيل الخروج في صفحة الحساب
// تسجيل خروج كامل: مسح الإعدادات + كاش WebView + الكوكيز + LocalStorage + العودة لشاشة الدخول
class MyAccountLogoutListener implements View.OnClickListener {
    final MyAccountPage activity;

    MyAccountLogoutListener(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // SharedPreferences applies clear() before every other change in the same edit, so the
            // removes and the null put below act on an already emptied file; putString with a null
            // value counts as a removal.
            activity.prefsEditor.clear();
            activity.prefsEditor.remove(ContactCard.decodeString(""));
            activity.prefsEditor.remove(PublishingRecord.decodeString(""));
            activity.prefsEditor.remove(ContactCard.decodeString(""));
            activity.prefsEditor.remove(PublishingRecord.decodeString(""));
            activity.prefsEditor.remove(ContactCard.decodeString(""));
            activity.prefsEditor.putString(PublishingRecord.decodeString(""), null);
            // apply writes to disk in the background, so the steps below do not wait for the
            // write.
            activity.prefsEditor.apply();
            activity.webView.clearCache(true);
            activity.webView.clearFormData();
            activity.webView.clearHistory();
            activity.webView.clearSslPreferences();
            // A null callback means no one is told when removal ends; flush then persists the
            // cookie store's current state.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
            Intent intent = new Intent(activity, SignInActivityNopCommercePassword.class);
            // If a sign-in activity already exists in the task, CLEAR_TOP closes the activities
            // above it. The account page is not finished here explicitly.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
