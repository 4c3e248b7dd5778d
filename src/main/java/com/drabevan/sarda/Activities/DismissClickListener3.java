/*
 * Closes MainActivity's messageDialog2 on click. Any exception, such as NullPointerException when
 * the dialog field is null, is printed and swallowed.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
        final MainActivity activity;

        DismissClickListener3(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            try {

                activity.messageDialog2.dismiss();


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
