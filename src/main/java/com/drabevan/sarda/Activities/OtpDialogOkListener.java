/*
 * When the dialog button is pressed, it dismisses the dialog and starts an intent built from a
 * looked-up action and category with FLAG_ACTIVITY_CLEAR_TOP. It then finishes
 * SignInActivityNopCommerceOTP so that activity closes.
 */
package com.drabevan.sarda.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.RatingDao;

class OtpDialogOkListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(RatingDao.lookup(""));
        intent.addCategory(ActionRecord.lookup(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    OtpDialogOkListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }
}
