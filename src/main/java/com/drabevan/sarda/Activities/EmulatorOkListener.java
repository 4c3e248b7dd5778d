package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

// OK on the image viewer's emulator message: close it and go back to the main screen.
class EmulatorOkListener implements View.OnClickListener {
    final DisplayImage activity;

    EmulatorOkListener(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.emulatorDialog.dismiss();
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
