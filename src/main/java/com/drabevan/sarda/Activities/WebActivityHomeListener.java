/*
 * Home button handler for WebActivity that starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * then finishes the web screen, so back from home does not return to it; any exception is caught
 * and printed.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class WebActivityHomeListener implements View.OnClickListener {

        final WebActivity owner;

        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(owner, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                owner.startActivity(intent);
                owner.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WebActivityHomeListener(WebActivity webactivity) {
            owner = webactivity;
        }
}
