/*
 * Click handler that writes preference values according to two MyAccountPage flags, closes the
 * language dialog and reopens MyAccountPage with the stack above it cleared, so the page is
 * rebuilt.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText;

class RestartAccountClickListener implements View.OnClickListener {
    final MyAccountPage page;

    @Override
    public void onClick(View view) {
        try {

            // isSyncing and isProcessing are checked independently, so one click can perform both
            // writes.
            if (page.isSyncing) {
                page.prefsEditor.putString(ItemGroup.decodeString(""), "");
                page.prefsEditor.apply();
            }

            if (page.isProcessing) {

                page.prefsEditor.putString(MeetingUiText.KeyTexts.decodeString(""), ItemGroup.decodeString(""));
                page.prefsEditor.apply();

            }

            // The dismiss comes before the restart; if it throws, for example on a null dialog,
            // the page is not reopened.
            page.languageDialog.dismiss();
            Intent intent = new Intent(page.getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RestartAccountClickListener(MyAccountPage page) {
        this.page = page;
    }
}
