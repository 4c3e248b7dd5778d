/*
 * Saves the main form on click, but only after the activity's canProceed check passes. With no
 * avatar bitmap it calls submitData directly. With an avatar, it compresses the image to JPEG in
 * memory and passes the bytes to uploadImage. Any exception is printed and swallowed, so this
 * listener shows no error of its own.
 */
package com.drabevan.sarda.Activities;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

class BitmapSaveClickListener implements View.OnClickListener
{
    final com.drabevan.sarda.Activities.MainActivity mainActivity;

    @Override
    public void onClick(View view)
    {
        try
        {
            if (this.mainActivity.canProceed())
            {
                if (this.mainActivity.avatarBitmap == null)
                {
                    this.mainActivity.submitData();
                }
                else
                {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 50 on Bitmap's 0–100 scale keeps the upload smaller at some cost in
                    // detail; all bytes are held in memory before upload.
                    this.mainActivity.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                    byte[] bytes = stream.toByteArray();
                    // If compression wrote nothing, neither uploadImage nor submitData runs, so
                    // the click has no effect.
                    if (stream.toByteArray().length != 0)
                    {
                        this.mainActivity.uploadImage(bytes);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    BitmapSaveClickListener(com.drabevan.sarda.Activities.MainActivity activity)
    {
        this.mainActivity = activity;
    }
}
