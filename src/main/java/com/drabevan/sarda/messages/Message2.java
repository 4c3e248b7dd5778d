package com.drabevan.sarda.messages;

import android.util.Log;

import com.drabevan.sarda.StringCodec;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Message2
{
    private String messageId;
    private String formattedTime;
    private boolean mine;

    private static String datePattern = "";
    private SimpleDateFormat formatter = new SimpleDateFormat(datePattern);

    String body;
    String prefix;

    /**
     * Parses a message from its JSON text.
     * @param json The message as a JSON string
     */
    public abstract void parse(String json);

    /**
     * Builds the JSON text of a message with an extra key field.
     * @param info Parameter defining our message body
     * @param sentAt Parameter defining our time of sent message
     * @param key Parameter defining the value stored in the extra field
     * @return Returns the message as a JSON string
     */
    public static String toJsonString(String info, Date sentAt, String key)
    {
        JSONObject object = toJsonObject(info, sentAt);

        try
        {
            object.put(ViewAnimUtils.unscramble(""), key);
        }
        catch (JSONException e)
        {
            Log.e("", StringCodec.unscramble(""));
        }
        return object.toString();
    }

    /**
     * Reads the id and the sent time from a message's JSON object.
     * @param object Parameter defining the message as a JSON object
     */
    protected void parseJson(JSONObject object)
    {
        try
        {
            messageId = object.getString(ViewAnimUtils.unscramble(""));

            long time = object.getLong(StringCodec.unscramble(""));
            Date date = new Date(time);

            formattedTime = formatter.format(date);
        }
        catch (JSONException e)
        {
            Log.e(getClass().getSimpleName(), ViewAnimUtils.unscramble(""));
        }
    }

    /**
     * Builds the JSON text of a message.
     * @param info Parameter defining our message body
     * @param sentAt Parameter defining our time of sent message
     * @return Returns the message as a JSON string
     */
    public static String toJsonString(String info, Date sentAt)
    {
        return toJsonObject(info, sentAt).toString();
    }

    /**
     * Builds the JSON object of a message.
     * @param info Parameter defining our message body
     * @param sentAt Parameter defining our time of sent message
     * @return Returns the message as a JSON object
     */
    public static JSONObject toJsonObject(String info, Date sentAt)
    {
        JSONObject object = new JSONObject();

        try
        {
            object.put(StringCodec.unscramble(""), info);
            object.put(ViewAnimUtils.unscramble(""), sentAt.getTime());
        }catch (JSONException e)
        {
            Log.e("", StringCodec.unscramble(""));
        }
        return object;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public String getFormattedTime()
    {
        return formattedTime;
    }

    public boolean isMine()
    {
        return mine;
    }

    public void setMine(boolean mine)
    {
        this.mine = mine;
    }

    public String getBody()
    {
        return body;
    }
}
