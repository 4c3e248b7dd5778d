/*
 * Click listener for the language screen that applies a locale and reloads the activity's
 * resources from the localized context. It then leaves for the sign-in screen or the account page,
 * depending on stored preferences. Sign-in is chosen when a stored integer is 0 or missing, or
 * when a stored string is null or empty; otherwise the account page opens. Each path clears the
 * activities above the target and finishes this screen.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.SessionRecord;

class LanguageSettingClickListener2 implements View.OnClickListener{

    final LangaugeSettingActivity settingActivity;

    LanguageSettingClickListener2(LangaugeSettingActivity languageActivity) {
        this.settingActivity = languageActivity;
    }

    @Override
    public void onClick(View v) {
        settingActivity.localizedContext = settingActivity.updateLocale(settingActivity, PreferenceKeys2.decodeString(""));
        // Resources are taken from the localized context, so later string lookups on the activity
        // use the chosen language.
        settingActivity.resources = settingActivity.localizedContext.getResources();

        // A missing key returns the default 0, so a user with nothing stored goes to sign-in.
        int storedState = settingActivity.preferences.getInt(SessionRecord.decodeString(""), 0);
        if(storedState == 0)    {
            Intent intent = new Intent(settingActivity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the
            // target instead of stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingActivity.startActivity(intent);
            settingActivity.finish();
        }
        else    {
            String storedValue = settingActivity.preferences.getString(PreferenceKeys2.decodeString(""), null);
            if(storedValue == null || storedValue.isEmpty())    {
                Intent intent = new Intent(settingActivity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingActivity.startActivity(intent);
                settingActivity.finish();
            }
            else    {
                Intent intent = new Intent(settingActivity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingActivity.startActivity(intent);
                settingActivity.finish();
            }
        }
    }
}
