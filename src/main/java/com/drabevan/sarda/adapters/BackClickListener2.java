package com.drabevan.sarda.adapters;

import android.view.View;

// "View serial key": shows the course's stored serial key, then closes the sheet.
class BackClickListener2 implements View.OnClickListener {
    final ContentDialog2 owner;

    BackClickListener2(ContentDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.showMessage(owner.savedSerial);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.dismiss();
    }
}
