/*
 * Timer task for the PDF viewer that saves session records and view duration on every run. While
 * pageCount is 0, it also inspects the device's displays and posts reload runnables to the UI
 * thread when the display setup differs from a single default display. Exceptions are printed and
 * swallowed, so a failed run does not stop later runs.
 */
package com.drabevan.sarda.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ServerConfig;

import java.util.TimerTask;

class DisplayCheckTask extends TimerTask{

    final DisplayPDF_Local outer;

    DisplayCheckTask(DisplayPDF_Local displayPDF_local){
        this.outer=displayPDF_local;
    }

    @Override
    public void run(){
        Display[] displays;
        try{
            // Both saves run before the display check on every tick, whatever the page count.
            outer.saveSessionRecords();
            outer.saveViewDuration();
            if(outer.pageCount==0){
                displays=((DisplayManager)outer.getApplicationContext().getSystemService(ServerConfig.decodeString(""))).getDisplays();
                int displayCount=displays.length;
                if(displayCount!=0){
                    // Two or more displays post one activity reload. Zero displays post nothing.
                    if (displayCount > 1) {
                        outer.runOnUiThread(new ActivityReloadRunnable(DisplayCheckTask.this));
                    }
                    if (displayCount == 1) {
                        Display display = displays[0];
                        // Display id 0 is the default display, so a single display with any other
                        // id also posts a reload.
                        if (display.getDisplayId() != 0) {
                            outer.runOnUiThread(new ActivityReloadRunnable(DisplayCheckTask.this));
                        }
                        // This test runs independently of the id test, so one tick can post both
                        // runnables.
                        if (!display.toString().contains(Attempt.decodeString(""))) {
                            outer.runOnUiThread(new ReloadRunnable(DisplayCheckTask.this));
                        }
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
