/*
 * Click handler that closes the report dialog of its TheoryExamsDisplayAdapter, logging instead of
 * crashing if dismissing it throws, for example while it is unset.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class SecondDialogDismissListener implements View.OnClickListener {

    final TheoryExamsDisplayAdapter adapter;

    SecondDialogDismissListener(TheoryExamsDisplayAdapter examsDisplayAdapter) {
        adapter = examsDisplayAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.reportDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
