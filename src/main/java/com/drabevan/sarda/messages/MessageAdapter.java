package com.drabevan.sarda.messages;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter
{

    List<Message2> messages = new ArrayList<>();
    Context context;
    int color;

    public MessageAdapter(Context context)
    {
        this.context = context;
        color = Color.parseColor(SessionRecord.unscramble(""));

    }

    @Override
    public int getCount()
    {
        return messages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Message2 message = messages.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(TrackInfo.unscramble(""));

        if(message instanceof TextMessage)
        {
            convertView = createTextMessage((TextMessage)message, convertView, inflater);

        }
        else
        {
            convertView = createImageMessage((ImageMessage)message, convertView, inflater);
        }

        return convertView;
    }

    /**
     * Here we define how a text message is displayed in both the outgoing and incoming cases
     * @param message Parameter defining our message object containing the status of the message
     * @param convertView Parameter which specifies the view holding our message
     * @param inflater Parameter which specifies our incoming message layout
     * @return Returns the newly inflated view showing the text message
     */
    private View createTextMessage(TextMessage message, View convertView, LayoutInflater inflater)
    {
        if(message.isMine())
         {
            convertView = inflater.inflate(R.layout.my_message, null);
            TextView text = (TextView)convertView.findViewById(R.id.message_body);

            TextView date = (TextView)convertView.findViewById(R.id.message_date);
            date.setText(message.getFormattedTime());

            String info = message.getBody();
            text.setText(info);
        }
        else
         {
            convertView = inflater.inflate(R.layout.their_message, null);
            TextView text = (TextView)convertView.findViewById(R.id.message_body);

            TextView date = (TextView)convertView.findViewById(R.id.message_date);
            date.setText(message.getFormattedTime());

            String bodyText = message.getBody();
            text.setText(bodyText);
        }

        return convertView;
    }

    /**
     * Here we define how an image message is displayed in both the outgoing and incoming cases
     * @param message Parameter defining our message object containing the status of the message
     * @param convertView Parameter which specifies the view holding our message
     * @param inflater Parameter which specifies our incoming message layout
     * @return Returns the newly inflated view showing the image message
     */
    private View createImageMessage(ImageMessage message, View convertView, LayoutInflater inflater)
    {
        if(message.isMine())
        {
            convertView = inflater.inflate(R.layout.my_image_message, null);
            ImageView image = (ImageView)convertView.findViewById(R.id.image_body_my);

            TextView date = (TextView)convertView.findViewById(R.id.message_date);
            date.setText(message.getFormattedTime());

            image.setImageBitmap(message.getImage());
        }
        else
        {
            convertView = inflater.inflate(R.layout.their_image_message, null);
            ImageView image = (ImageView)convertView.findViewById(R.id.image_body_their);

            TextView date = (TextView)convertView.findViewById(R.id.message_date);
            date.setText(message.getFormattedTime());

            image.setImageBitmap(message.getImage());
        }

        return convertView;
    }


    public void addMessage(Message2 m)
    {
        this.messages.add(m);
        notifyDataSetChanged();
    }
}
