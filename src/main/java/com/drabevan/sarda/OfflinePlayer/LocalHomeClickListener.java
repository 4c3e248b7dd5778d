/*
 * Click handler that dismisses the alert dialog and starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. That flag brings an existing MainActivity forward and removes the
 * activities above it. It then finishes this activity.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Activities.MainActivity;

class LocalHomeClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // If alertDialog is null or dismiss throws, navigation is skipped entirely and the
            // user stays on this screen.
            this.activity.alertDialog.dismiss();
            Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LocalHomeClickListener(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }
}
