/*
 * Click handler that applies a locale through the activity's updateLocale, refreshes the cached
 * resources from the new context and then leaves the language screen. A zero integer preference
 * sends the user to password sign-in. Otherwise a non-empty stored string leads to MyAccountPage,
 * and anything else leads back to sign-in. Each route clears the stack above the target and
 * finishes this activity.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.media.PlaybackState;

class LanguageSettingClickListener implements View.OnClickListener {

    final LangaugeSettingActivity activity;

    @Override
    public void onClick(View v) {

        activity.localizedContext = activity.updateLocale(activity, "");
        // Without this refresh, strings read through activity.resources would stay in the previous
        // locale.
        activity.resources = activity.localizedContext.getResources();

        if (activity.preferences.getInt(ItemGroup.decodeString(""), 0) == 0) {

            Intent intent = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();

            return;
        }

        // A null default means a missing key falls into the sign-in branch, the same as an empty
        // value.
        String sesIDValue = activity.preferences.getString(PlaybackState.decodeString(""), null);

        if (sesIDValue != null && !sesIDValue.isEmpty()) {

            Intent intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();

        } else {

            Intent intent = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }

    }

    LanguageSettingClickListener(LangaugeSettingActivity activity) {
        this.activity = activity;
    }
}
