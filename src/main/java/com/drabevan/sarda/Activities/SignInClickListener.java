/*
 * Validates the sign-in form before checking device security: the email field must pass the
 * activity's input check and its trimmed text must be a valid email, then both email and password
 * must be non-empty. Each failed step shows its own message dialog and stops there.
 */
package com.drabevan.sarda.Activities;

import android.text.Editable;
import android.view.View;

import com.drabevan.sarda.R;

import java.util.Objects;

class SignInClickListener implements View.OnClickListener
{
    final SignInActivityNopCommercePassword outer;


    SignInClickListener(SignInActivityNopCommercePassword signInActivityNopCommercePassword)
    {
        this.outer = signInActivityNopCommercePassword;
    }


    @Override
    public void onClick(View view)
    {
        try
        {
            if (outer.validateEmailInput()) {
                Editable phoneNumber = outer.changePasswordEdit.getText();

                // requireNonNull throws on a missing text, which the outer catch prints instead of
                // crashing.
                Objects.requireNonNull(phoneNumber);

                String phone = phoneNumber.toString().trim();

                if (!SignInActivityNopCommercePassword.isValidEmail(phone)) {
                    outer.showMessageDialog(outer.resources.getString(R.string.err_msg_email_not_correct_format));
                } else {
                    // The saved email is the untrimmed text, so spaces around an address that
                    // passed the trimmed check are kept.
                    outer.email = outer.changePasswordEdit.getText().toString();
                    outer.password = outer.confirmPasswordEdit.getText().toString();

                    if (outer.email.isEmpty()) {

                        outer.showMessageDialog(outer.resources.getString(R.string.signin_emailid_hint));

                    } else if (outer.password.isEmpty()) {

                        outer.showMessageDialog(outer.resources.getString(R.string.signin_Password_hint1));

                    } else {
                        // Reached only after every check above has passed.
                        outer.checkDeviceSecurity();
                    }

                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
