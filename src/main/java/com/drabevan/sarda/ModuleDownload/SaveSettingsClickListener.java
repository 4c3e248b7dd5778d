/*
 * Handles a tap on a content row. After two device-setting checks, it saves the row's id, status,
 * name and url to the adapter's preferences, then hands the row, its view holder and position to
 * processItemClick. Any exception, such as one from a missing setting or an index outside
 * contentItems, is printed and the tap ends.
 */
package com.drabevan.sarda.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.PrefKeys;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class SaveSettingsClickListener implements View.OnClickListener { // SaveSettingsClickListener
   final ContentAdapter owner; // ContentAdapter
   final int position;

   SaveSettingsClickListener(ContentAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      try {
         // Refuse when automatic time is off or developer options are on
         if (Settings.Global.getInt(this.owner.activity.getContentResolver(), RawDataKeys.getKey("")) == 0) {
            this.owner.showAutoDateTimeDialog(this.owner.resources.getString(R.string.MainActivity_Auto_time));
         } else if (Settings.Secure.getInt(this.owner.activity.getContentResolver(), PrefKeys.getKey(""), 0) == 1) {
            this.owner.showDeveloperOptionDialog(this.owner.resources.getString(R.string.MainActivity_Developer_Option));
         } else {
            long itemId = this.owner.contentItems.get(this.position).getId();
            String title = this.owner.contentItems.get(this.position).getName();
            int status = this.owner.contentItems.get(this.position).getStatus();
            String url = this.owner.contentItems.get(this.position).getUrl();
            this.owner.prefsEditor.putLong(RawDataKeys.getKey(""), itemId);
            this.owner.prefsEditor.putInt(PrefKeys.getKey(""), status);
            this.owner.prefsEditor.putString(RawDataKeys.getKey(""), title);
            this.owner.prefsEditor.putString(PrefKeys.getKey(""), url);
            // apply updates the in-memory preferences at once and writes to disk later, so
            // processItemClick can already read these values.
            this.owner.prefsEditor.apply();
            this.owner.processItemClick(this.owner.contentItems.get(this.position), this.owner.getViewHolder(this.position), this.position);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
