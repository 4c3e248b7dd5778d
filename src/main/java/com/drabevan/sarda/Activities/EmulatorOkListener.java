package com.drabevan.sarda.Activities;

import android.view.View;

// OK on the image viewer's emulator message: close it and go back to the main screen.
class EmulatorOkListener extends HomeClickListener {

    EmulatorOkListener(DisplayImage activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        ((DisplayImage) activity).emulatorDialog.dismiss();
        super.onClick(view);
    }
}
