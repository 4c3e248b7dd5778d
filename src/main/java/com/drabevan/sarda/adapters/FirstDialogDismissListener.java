/*
 * Click handler that closes the message dialog of its TheoryExamsDisplayAdapter, logging any
 * exception from the dismissal, such as when no dialog was created.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class FirstDialogDismissListener implements View.OnClickListener {

    final TheoryExamsDisplayAdapter adapter;

    FirstDialogDismissListener(TheoryExamsDisplayAdapter examsDisplayAdapter) {
        adapter = examsDisplayAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
