/*
 * Starts an implicit Intent whose action comes from RequestSigner.decode, then dismisses
 * activity.dialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.OvanMediaEngineOnline.RequestSigner;

class AudioSettingsClickListener implements View.OnClickListener {
        final NewRioActivity_Audio activity;

        AudioSettingsClickListener(NewRioActivity_Audio activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            try {

                Intent intent = new Intent();
                intent.setAction(RequestSigner.decode(""));
                activity.startActivity(intent);

                // The dismissal follows startActivity. If no activity handles the action,
                // startActivity throws ActivityNotFoundException, the dialog stays open and the
                // exception is only printed.
                activity.dialog.dismiss();


            } catch (Exception e) {

                try {

                    e.printStackTrace();


                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

        }

    }
