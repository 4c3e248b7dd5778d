/*
 * Closes the info dialog of the HTML content screen and returns to the main activity, clearing
 * activities above it and finishing the current one; any exception is only printed.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;

class DismissAndRestartListener implements View.OnClickListener
{
    final DisplayHTMLContent outer;


    DismissAndRestartListener(DisplayHTMLContent displayHTMLContent)
    {
        this.outer = displayHTMLContent;
    }


    @Override
    public void onClick(View view)
    {
        try
        {
            outer.infoDialog.dismiss();
            Intent i = new Intent(outer.getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.startActivity(i);
            // Finishing after the start keeps the content screen from staying on the back stack.
            outer.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
