/*
 * Handles bottom navigation on MyAccountPage for four menu items. Three of them share a pattern: a
 * zero integer preference sends the user to password sign-in, and a nonzero long preference opens
 * the item's target at once. Otherwise, when the network is available, they store a pending action
 * code and request a token. The notification item instead checks for a stored string and shows
 * either a no-notifications toast or sign-in. Every path, including unknown item ids, returns
 * true, so the tapped item is shown as selected.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiKeys;

class MyAccountNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final MyAccountPage page;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.My_Learning:

                try {

                    if (page.preferences.getInt(AddressRecord.decodeString(""), 0) == 0) {

                        Intent intent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(intent);

                        // Returning here skips the break, but the result is still true, so the
                        // item is marked selected even though sign-in opens.
                        return true;
                    }

                    if (page.preferences.getLong(MeetingUiKeys.decodeString(""), 0) != 0) {

                        // The web view's current URL is stored under a preference key before
                        // MainActivity is opened.
                        page.prefsEditor.putString(AddressRecord.decodeString(""), page.webView.getUrl());
                        page.prefsEditor.apply();

                        Intent intent = new Intent(page.getApplicationContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(intent);

                    } else {
                        // With no network nothing happens, and no message is shown from here.
                        if (page.isNetworkAvailable()) {
                            // Code 1 marks the token request as coming from My Learning; the
                            // account and wishlist items store 5 and 2.
                            page.pendingAction = 1;
                            page.generateToken();
                        }
                    }

                } catch (Exception e) {
                    // Any exception in this branch, such as one from a null web view or editor, is
                    // printed, and the method still returns true.
                    e.printStackTrace();
                }

                break;

            case R.id.navigation_account:

                try {

                    if (page.preferences.getInt(MeetingUiKeys.decodeString(""), 0) == 0) {
                        Intent intent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(intent);
                        return true;
                    }

                    if (page.preferences.getLong(AddressRecord.decodeString(""), 0) != 0) {
                        // Shown only when the long preference is nonzero; otherwise the same token
                        // flow runs with code 5.
                        page.showProfileDialog();
                    } else {
                        if (page.isNetworkAvailable()) {
                            page.pendingAction = 5;
                            page.generateToken();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.notification11:

                try {

                    // Unlike the other items, access here depends on a stored string being present
                    // rather than on a nonzero integer.
                    if (page.preferences.getString(MeetingUiKeys.decodeString(""), null) != null) {
                        Toast.makeText(page.getApplicationContext(), page.resources.getString(R.string.MainActivity_No_Notification), Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.navigation_wishlist:

                try {

                    if (page.preferences.getInt(AddressRecord.decodeString(""), 0) == 0) {

                        Intent intent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(intent);

                        return true;
                    }

                    if (page.preferences.getLong(MeetingUiKeys.decodeString(""), 0) != 0) {

                        // Wishlist opens a serial key dialog rather than a new activity.
                        page.showSerialKeyDialog();

                    } else {
                        if (page.isNetworkAvailable()) {
                            page.pendingAction = 2;
                            page.generateToken();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

        return true;
    }

    MyAccountNavListener(MyAccountPage page) {
        this.page = page;
    }
}
