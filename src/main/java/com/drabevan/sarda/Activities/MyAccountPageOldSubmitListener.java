/*
 * Submit handler that copies the otpEmailInput text into page.otp. It shows an alert and stops
 * when that text is empty, and otherwise calls submitOtp.
 */
package com.drabevan.sarda.Activities;

import android.view.View;

import com.drabevan.sarda.Models.RatingDao;

class MyAccountPageOldSubmitListener implements View.OnClickListener{

    final MyAccountPageOld page;

    MyAccountPageOldSubmitListener(final MyAccountPageOld page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try{
            // Whitespace counts as input, so a field holding only spaces passes the empty check.
            page.otp = page.otpEmailInput.getText().toString();
            if(page.otp.isEmpty()){
                page.showAlert(RatingDao.decode(""));
                return;
            }
            page.submitOtp();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
