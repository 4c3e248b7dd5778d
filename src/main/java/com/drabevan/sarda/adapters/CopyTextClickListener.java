/*
 * Copies the summary of one list item to the system clipboard when a view is clicked, using the
 * items and activity of the HomeController. After copying, the clip is read back, and a toast is
 * shown only if the text read back is non-empty.
 */
package com.drabevan.sarda.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.ChooserStrings;

import org.jsoup.Jsoup;

    class CopyTextClickListener implements View.OnClickListener
    {
        final HomeController adapter;
        /**
         * This is an index into adapter.items and is fixed when the listener is created. If the
         * list is later shorter than this, get throws, and the catch below prints the exception.
         */
        final int position;

        CopyTextClickListener(HomeController adapter, int position) {

            this.adapter = adapter;
            this.position = position;
        }

        public void onClick(View vieww)
        {
            try
            {
                String data = adapter.items.get(position).getSummary();
                if(data!=null && !data.isEmpty()) {
                    // Nothing is copied unless the summary contains at least one of the two
                    // strings from ChooserStrings.decode and ItemGroup.decode. Jsoup reduces the
                    // summary to its visible text only when it contains both; otherwise the raw
                    // summary is copied.
                    if (data.contains(ChooserStrings.decode("")) || data.contains(ItemGroup.decode(""))) {
                        if (data.contains(ChooserStrings.decode(""))) {
                            if (data.contains(ItemGroup.decode(""))) {
                                // strip the markup before copying
                                org.jsoup.nodes.Document doc = Jsoup.parse(data);
                                data = doc.text();
                            }
                        }


                        ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(ChooserStrings.decode(""));
                        ClipData clip = ClipData.newPlainText(ItemGroup.decode(""), data);
                        clipboard.setPrimaryClip(clip);


                        // The toast depends on the clip read back here. Item 0 is the single item
                        // that newPlainText created.
                        ClipData abc = clipboard.getPrimaryClip();
                        ClipData.Item item = abc.getItemAt(0);

                        String text = item.getText().toString();
                        if (text != null && !text.isEmpty()) {
                            Toast.makeText(adapter.activity, ChooserStrings.decode(""), Toast.LENGTH_LONG).show();
                        }


                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
        }
    }
