package com.drabevan.sarda.messages;

import android.graphics.Bitmap;
import android.util.Log;

import org.json.JSONObject;

public class ImageMessage extends Message2
{
    private Bitmap image;

    /**
     * Parses a message from its JSON text.
     *
     * @param json The message as a JSON string
     */
    @Override
    public void parse(String json)
    {
        try
        {
            JSONObject object = new JSONObject(json);
            super.parseJson(object);
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    public void setImage(Bitmap image)
    {
        this.image = image;
    }

    public Bitmap getImage()
    {
        return this.image;
    }
}
