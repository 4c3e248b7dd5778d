/*
 * Plays one video in the YouTube player view, or shows an error dialog when no video id can be
 * found. onCreate reads a stored link from the private "MyStudent" preferences and passes it to
 * extractVideoId. With an id, it looks up the player view, registers it as a lifecycle observer
 * and adds a YoutubeReadyListener built from this activity; without one, it shows a non-cancelable
 * message dialog. onConfigurationChanged hides the app bar and stretches the player in landscape,
 * and restores both in portrait. Each method catches any exception and only prints its stack
 * trace, so a failure leaves the screen partly set up instead of ending the activity.
 */
package com.drabevan.sarda.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.drabevan.sarda.AppMessages;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayYoutubeContents extends AppCompatActivity

    {
        public static final String PREFS_NAME = "MyStudent";
        public YouTubePlayerView youTubePlayerView;
         SharedPreferences.Editor prefsEditor;
         SharedPreferences prefs;
         String videoId = null;
         Dialog dialog;
         AppBarLayout appBar;


    /**
     * Compiles the pattern from PrefKeys.getKey case-insensitively and returns capture group 1 of
     * the first match. With no match, it returns whatever the videoId field already holds, which
     * is null on the first call. A null url makes matcher throw; the exception is caught and the
     * same field value is returned.
     */
    public String extractVideoId(String url)
    {


        try
        {

            Pattern compiledPattern = Pattern.compile(PrefKeys.getKey(""), Pattern.CASE_INSENSITIVE);
            Matcher matcher = compiledPattern.matcher(url);//url is youtube url for which you want to extract the id.

                if (matcher.find())
                {
                    // The result is stored in the shared field as well as returned, so a later
                    // call that finds no match returns the id from this call.
                    videoId = matcher.group(1);
                }


            return videoId;

        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }

        return videoId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        try
        {
            super.onConfigurationChanged(newConfig);

            // Landscape removes the app bar from the layout and lets the player fill its parent;
            // portrait brings the bar back and sizes the player to its content. Any other
            // orientation value changes nothing. When no id was found, youTubePlayerView is still
            // null, so the player call throws and is caught after the app bar change has already
            // been made.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                appBar.setVisibility(View.GONE);
                youTubePlayerView.matchParent();



            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                appBar.setVisibility(View.VISIBLE);
                youTubePlayerView.wrapContent();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }


    @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            try {
                // Keeps the screen on while this window is shown and sets FLAG_SECURE, which stops
                // screenshots and screen recording of it; both flags are set before super.onCreate
                // and setContentView.
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                super.onCreate(savedInstanceState);



                // The editor and the reader both refer to the same private preferences file named
                // by PREFS_NAME.
                prefsEditor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
                prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

                setContentView(R.layout.open_youtube);

                appBar =  findViewById(R.id.appbarw1);

                String ctegid = null;

                // A missing entry gives null, which extractVideoId turns into a null id through
                // its caught exception, so the error dialog is shown.
                ctegid = prefs.getString(PrefKeys.getKey(""), null);

                videoId = extractVideoId(ctegid);

                // The player is looked up and wired only on this path, so youTubePlayerView stays
                // null when the error dialog is shown.
                if(videoId != null)
                {

                    youTubePlayerView = findViewById(R.id.activity_main_youtubePlayerView);
                    // As a lifecycle observer, the player view receives this activity's lifecycle
                    // events.
                    getLifecycle().addObserver(youTubePlayerView);
                    youTubePlayerView.addYouTubePlayerListener(new YoutubeReadyListener(PlayYoutubeContents.this));

                }
                else
                {
                    showMessageDialog(AppMessages.getErrorMessage(""));
                }


                // The navigation buttons are wired whether or not a video id was found.
                Button button =  findViewById(R.id.home_btn1);
                button.setOnClickListener(new ReturnToMainClickListener(PlayYoutubeContents.this));

                Button finishingButton =  findViewById(R.id.back_btn);
                finishingButton.setOnClickListener(new FinishClickListener(PlayYoutubeContents.this));

                                                                                                }
            catch (Exception e)
            {
                e.printStackTrace ();
            }
                                         }

    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();
            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }



    /**
     * Shows the given text in a dialog with a transparent window background. The dialog can't be
     * cancelled, so it closes only through the button's PlayYoutubeDismissListener, which is built
     * from this activity. The dialog is kept in the field, where other code can reach it.
     */
    public void showMessageDialog(String s)
    {
        try
        {
            dialog = new Dialog(this,  R.style.Theme_AppCompat_Dialog);
            // The back key and touches outside the dialog do not close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            TextView message_txt = (TextView) dialog.findViewById(R.id.text_msg);
            message_txt.setText(s);
            Button closeButton = (Button) dialog.findViewById(R.id.resend_ok_btn);
            closeButton.setOnClickListener(new PlayYoutubeDismissListener(this));
            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }
}
