/*
 * Click handler that sends the PDF viewer's data to the server only when a network is available.
 * It then closes the query dialog either way.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.view.View;

class PdfDialogDismissListener implements View.OnClickListener{
    final DisplayPDF_Local outer;

    PdfDialogDismissListener(DisplayPDF_Local displayPDF_local){
        this.outer=displayPDF_local;
    }

    @Override
    public void onClick(View view){
        try {
            if(outer.isNetworkAvailable()){
                outer.sendDataToServer();
            }
            outer.askQueryDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
