package com.drabevan.sarda.Activities;

// The sign-up answer: the account page verifies the new account with it.
class SignUpCallback extends MyAccountResponseCallback5 {

    SignUpCallback(MyAccountPage page) {
        super(page);
    }

    @Override
    void handle(String body) {
        page.verifyAccount(body);
    }
}
