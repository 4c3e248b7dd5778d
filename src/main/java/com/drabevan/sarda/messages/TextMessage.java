package com.drabevan.sarda.messages;

import android.content.Context;
import android.util.Log;

import com.drabevan.sarda.Models.SessionRecord;

import org.json.JSONObject;

/**
 * A text message. Its body may start with a type prefix, which is stored
 * separately and removed from the body.
 */

public class TextMessage extends Message2
{
    Context context;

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

            body = object.getString(SessionRecord.unscramble(""));

            if(body.contains(""))
            {
                prefix = "";
                body = body.replace("", "");
            }
            else if(body.contains(""))
            {
                prefix = "";
                body = body.replace("", "");
            }
            else if(body.contains(""))
            {
                prefix = "";
                body = body.replace("", "");
            }
            else if(body.contains("TxtMsg"))
            {
                //Normal Text Message
                prefix = "TxtMsg";
                body = body.replace("TxtMsg", "");
            }
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }
}
