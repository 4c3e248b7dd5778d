/*
 * Click listener that opens a system screen from the HomeController's activity and then dismisses
 * adapter.dialog. It first starts an Intent built from one action string. If startActivity throws,
 * for example with ActivityNotFoundException because no app handles that action, it retries with a
 * second action string.
 */
package com.drabevan.sarda.adapters;

import android.content.Intent;
import android.view.View;

import com.drabevan.sarda.Models.ContactCard;
import com.drabevan.sarda.Models.ItemGroup;

    // opens a settings screen, falling back to a second action, then closes the dialog
    class OpenSettingsClickListener implements View.OnClickListener {
        final HomeController adapter;

        public void onClick(View view) {

            try {
                try {

                    Intent intent = new Intent(ContactCard.decodeAlt(""));
                    adapter.activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent2 = new Intent();
                    intent2.setAction(ItemGroup.decode(""));
                    adapter.activity.startActivity(intent2);
                }

                try {

                    // This dismissal is reached whether the first or the fallback intent was
                    // started. If the fallback launch also throws, the outer catch prints the
                    // exception and the dialog is left open.
                    adapter.dialog.dismiss();


                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        OpenSettingsClickListener(HomeController adapter) {
            this.adapter = adapter;
        }

    }
