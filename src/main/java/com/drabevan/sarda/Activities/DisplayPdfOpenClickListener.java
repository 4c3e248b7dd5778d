/*
 * Click handler for a DisplayPDF screen that starts an activity for a decoded intent action and
 * then closes that screen's developerDialog.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class DisplayPdfOpenClickListener implements View.OnClickListener{

    final DisplayPDF pdf;

    DisplayPdfOpenClickListener(final DisplayPDF pdf){
        this.pdf = pdf;
    }

    @Override
    public void onClick(View v) {
        try{
                Intent intent = new Intent();
                intent.setAction(RootUtil.decode(""));
                pdf.startActivity(intent);
                // Runs only after startActivity returns, so if no activity handles the action the
                // exception skips this line and the dialog stays open.
                pdf.developerDialog.dismiss();
        }catch (Exception e){
            try{
                e.printStackTrace();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
