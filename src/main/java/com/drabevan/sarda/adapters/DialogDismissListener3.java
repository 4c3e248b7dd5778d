package com.drabevan.sarda.adapters;

import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {

    final RegistrationAdapter host;

    DialogDismissListener3(RegistrationAdapter adapterHost) {
        host = adapterHost;
    }

    @Override
    public void onClick(View v) {
        try {
            host.confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
