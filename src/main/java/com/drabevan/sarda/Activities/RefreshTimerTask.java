/*
 * TimerTask that, on each run, calls recordSession and then flushPending on DisplayImage. It runs
 * on the Timer's background thread, and exceptions are printed so they do not end that thread.
 */
package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
        final DisplayImage activity;

        RefreshTimerTask(DisplayImage activity) {
            this.activity = activity;
        }

        @Override
        public void run() {

            try {


                activity.recordSession();
                activity.flushPending();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
