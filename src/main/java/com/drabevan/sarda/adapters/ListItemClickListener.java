/*
 * Handles a tap on a course row by running a chain of device checks and opening a ContentDialog2
 * only when every check passes. The checks run in order: automatic time must be on, the device
 * must not be rooted, it must not be an emulator, and developer options must be off. Each failed
 * check shows its own dialog and stops the chain. On success the listener copies the selected
 * item, a message and several stored preference values into HomeController's static fields, and it
 * saves two of the item's values to preferences. It then shows the dialog on the activity's
 * support fragment manager.
 */
package com.drabevan.sarda.adapters;

import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabevan.sarda.Activities.DeviceEmulatorChecker;
import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.R;

class ListItemClickListener implements View.OnClickListener {
    final HomeController host;
    final CourseViewHolder holder;

    @Override
    public void onClick(View v) {
        try{
            // This getInt has no default, so it throws SettingNotFoundException if the setting is
            // missing. The exception lands in the catch below, and the click then does nothing.
            int isAutoTimeEnabled = Settings.Global.getInt(host.activity.getContentResolver(), ItemGroup.decode(""));

            // If auto time is disabled, show a dialog to enable it
            if (isAutoTimeEnabled == 0) {
                String message = host.resources.getString(R.string.CategaoryAdptor_Auto_Timing);
                host.showDialog(message);
            } else if (RootUtil.isRooted()) {
                String message = host.resources.getString(R.string.MainActivity_Emulators);
                host.showMessageDialog(message);
            } else {

                // The emulator result is stored in the host field busy rather than in a local, so
                // the field keeps the outcome of the latest check.
                host.busy = DeviceEmulatorChecker.isEmulator();

                if (host.busy) {
                    String message = host.resources.getString(R.string.MainActivity_Emulators);
                    host.showMessageDialog(message);
                } else {
                    // The default of 0 means an absent setting counts as developer options being
                    // off.
                    boolean isDeveloperModeEnabled = Settings.Secure.getInt(host.activity.getContentResolver(), RatingDao.decodeAlt(""), 0) == 1;

                    if (isDeveloperModeEnabled) {
                        String message = host.resources.getString(R.string.MainActivity_Developer_Option);
                        host.showDeveloperDialog(message);
                    } else {

                        // The position is read at click time, not at bind time, so it matches the
                        // row even after the list has shifted. If the holder is unbound,
                        // getAdapterPosition returns -1, get throws, and the catch swallows the
                        // exception.
                        host.retryCount = holder.getAdapterPosition();
                        HomeController.lastModel = host.items.get(holder.getAdapterPosition());

                        // The stored message is used unless it is null or matches the pattern from
                        // RatingDao.decodeAlt. In either of those cases the value is read from
                        // secure settings instead.
                        String pendingMessage = host.prefs.getString(ItemGroup.decode(""), null);
                        if (pendingMessage != null && !pendingMessage.matches(RatingDao.decodeAlt(""))) {
                            HomeController.lastMessage = pendingMessage;
                        } else {
                            HomeController.lastMessage = Settings.Secure.getString(host.activity.getContentResolver(), ItemGroup.decode(""));
                        }

                        // Each successful click overwrites these statics. Missing preferences fall
                        // back to 0, 0 and null.
                        HomeController.appContext = host.activity;
                        HomeController.selectedIndex = host.prefs.getInt(RatingDao.decodeAlt(""), 0);
                        HomeController.cacheTime = host.prefs.getLong(ItemGroup.decode(""), 0);
                        HomeController.authToken2 = host.prefs.getString(RatingDao.decodeAlt(""), null);

                        // The item's file size and queued time are saved with apply, which writes
                        // to disk asynchronously, before the dialog opens.
                        MediaRecord item = host.items.get(holder.getAdapterPosition());
                        host.prefsEditor.putLong(ItemGroup.decode(""), item.getFileSize());
                        host.prefsEditor.putLong(RatingDao.decodeAlt(""), item.getQueuedAt());
                        host.prefsEditor.apply();

                        // Open dialog
                        DialogFragment courseSubmitDialogFragment = new ContentDialog2();
                        // The cast throws ClassCastException if the host activity is not a
                        // FragmentActivity, and the catch below swallows that as well.
                        courseSubmitDialogFragment.show(((FragmentActivity) host.activity).getSupportFragmentManager(), courseSubmitDialogFragment.getTag());
                    }
                }
            }
        } catch (Exception e) {
            // Every failure in the chain is only printed, so a failed click leaves neither a
            // dialog nor a message.
            e.printStackTrace();
        }


    }

    ListItemClickListener(HomeController host, CourseViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

}
