/*
 * Closes the adapter's progressDialog2 on click. Any exception, such as a null dialog, is logged
 * and ignored.
 */
package com.drabevan.sarda.ModuleDownload;

import android.view.View;

class MainDialogDismissClickListener implements View.OnClickListener {
    final ContentAdapter owner;


    @Override
    public void onClick(View paramView) {
        try {
            owner.progressDialog2.dismiss();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
    MainDialogDismissClickListener(ContentAdapter paramContentListAdapter) {
        this.owner = paramContentListAdapter;
    }
}
