package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.drabevan.sarda.Models.ContentItem;
import com.drabevan.sarda.Models.UrlDelimiter;
import com.drabevan.sarda.Models.UrlSplitter;
import com.drabevan.sarda.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    Activity activity;
    Resources resources;
    public Locale locale;
    List<ContentItem> contentItems;
    Dialog alertDialog;
    TextView descriptionView;
    int attemptedCount;
    public static ArrayList<HashMap<String, String>> savedItems;
    ProgressDialog progressDialog2;
    String currentUrl = null, resolvedUrl = null;

    String fallbackName;
    String cachedUrl = null;
    ContentItem[] contentItems2;



    public void showAutoDateTimeDialog(final String messageText) {
        try {
            alertDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textViewHeader = alertDialog.findViewById(R.id.text_msg);
            textViewHeader.setText(messageText);
            Button Ok = alertDialog.findViewById(R.id.cancel_btn);
            Button Yes = alertDialog.findViewById(R.id.yes_btn);
            Ok.setOnClickListener(new CancelDialogClickListener(this));
            Yes.setOnClickListener(new FallbackIntentClickListener(this));

            alertDialog.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public void showDeveloperOptionDialog(final String messageText) {
        try {
            final Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_developer_option);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textViewHeader = dialog.findViewById(R.id.text_msg);
            textViewHeader.setText(messageText);
            Button Ok = dialog.findViewById(R.id.cancel_btn);
            Button Yes = dialog.findViewById(R.id.yes_btn);
            Ok.setOnClickListener(new DismissDialogClickListener(this, dialog));
            Yes.setOnClickListener(new SettingsClickListener(this, dialog));

            dialog.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
    public void resolveUrl() {
        try {
            cachedUrl = currentUrl;
            if (currentUrl.contains(UrlDelimiter.getDelimiter(""))) {
                String[] parts = currentUrl.split(UrlSplitter.getSplitPattern(""));
                String realFileName = parts[0];
                currentUrl = parts[1];
                resolvedUrl = toResolvedUrl(currentUrl);
                if (resolvedUrl != null) {
                    fetchRemoteData(resolvedUrl);
                } else {
                    Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
                }
            } else {
                fetchRemoteData(cachedUrl);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    // Items of type 1 that have a URL or a fallback URL are downloaded; all others are opened.
    public void processItemClick(final ContentItem item, final DownloadItemViewHolder holder, final int position) {
        try {
            int mode = contentItems.get(position).getType();
            currentUrl = contentItems.get(position).getUrl();
            if (currentUrl == null || currentUrl.isEmpty()) {
                fallbackName = contentItems.get(position).getFallbackUrl();
                if (fallbackName == null || fallbackName.isEmpty()) {
                    openContent(item, holder, position);
                } else {
                    if (mode == 1) {
                        handleDownload(item, holder, position);
                    } else {
                        openContent(item, holder, position);
                    }
                }
            } else {
                if (mode == 1) {
                    handleDownload(item, holder, position);
                } else {
                    openContent(item, holder, position);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return contentItems.size();
    }
}
