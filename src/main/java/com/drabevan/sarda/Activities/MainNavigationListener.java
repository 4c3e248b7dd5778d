/*
 * Bottom navigation handler for MainActivity. Two items switch between the home and root layouts
 * inside the same activity. One opens MyAccountPage and finishes this screen. One reads two
 * database flags for a stored id to choose between a device-settings check and a verification
 * dialog. One opens NotificationActivity only when the repository count is non-zero. Each branch
 * catches and prints its own exceptions, and the method returns true for every item, unknown ids
 * included, so the tapped item is shown as selected.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        final MainActivity owner;

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                // navigation_account shows homeLayout and hides rootLayout; navigation_wishlist
                // below does the reverse.
                case R.id.navigation_account:
                    try {
                        owner.rootLayout.setVisibility(View.GONE);
                        owner.homeLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.navigation_wishlist:
                    try {
                        owner.homeLayout.setVisibility(View.GONE);
                        owner.rootLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.navigation_course:
                    try {
                        Intent intent = new Intent(owner.getApplicationContext(), MyAccountPage.class);
                        // finish() removes MainActivity from the back stack once the account page
                        // has been started.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        owner.startActivity(intent);
                        owner.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.browse_content:
                    try {
                        // A new DatabaseHelper is built on each tap of this item.
                        DatabaseHelper databaseHelper = new DatabaseHelper(owner);
                        // The id comes from shared preferences and defaults to 0 when nothing is
                        // stored; both database lookups use that same id.
                        long id = owner.prefs.getLong(ItemGroup.decodeKey(""), 0);

                        int receivedAppliesValue = databaseHelper.getValueById(id);
                        int receivedEncodingValue = databaseHelper.getIntById(id);
                        // Either flag equal to 1 is enough: values 0 and 1 lead to
                        // checkDeviceSettings, while 0 and 0, or 2 and 0, lead to
                        // showVerificationDialog.
                        if (receivedAppliesValue == 1 || receivedEncodingValue == 1) {
                            owner.checkDeviceSettings();
                        } else {
                            owner.showVerificationDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.sacn_and_play:
                    try {
                        long count = owner.repository.queryTotal();
                        // A count of 0 shows a long toast and keeps the user here; any other
                        // count, negative included, opens the notifications screen and finishes
                        // this one.
                        if (count != 0) {
                            Intent intent = new Intent(owner.getApplicationContext(), NotificationActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            owner.startActivity(intent);
                            owner.finish();
                        } else {
                            Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.MainActivity_No_Notification), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }

    MainNavigationListener(MainActivity mainactivity) {
        owner = mainactivity;
    }
}
