/*
 * Validates the forgot-password choice on click, showing a toast when no option in the radio group
 * is selected.
 */
package com.drabevan.sarda.Activities;

import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.R;

class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPasswordActivity owner;

    ForgotPasswordClickListener(ForgotPasswordActivity newsActivity) {
        this.owner = newsActivity;
    }

    @Override
    public void onClick(View view) {
        try{
            // -1 is the value RadioGroup returns when no button is checked.
            if (owner.radioGroup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(owner, owner.resources.getString(R.string.forgot_validation_msg), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
