/*
 * Click handler that dismisses the HTML content activity's query dialog. The dialog field must be
 * assigned before any click.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class HtmlDialogDismissListener implements View.OnClickListener{
    final DisplayHTMLContent_Local outer;

    HtmlDialogDismissListener(DisplayHTMLContent_Local displayHTMLContent_local){
        this.outer=displayHTMLContent_local;
    }

    @Override
    public void onClick(View view){
        outer.queryDialog.dismiss();
    }
}
