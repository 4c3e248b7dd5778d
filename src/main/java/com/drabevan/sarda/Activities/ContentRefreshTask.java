package com.drabevan.sarda.Activities;

import java.util.TimerTask;

class ContentRefreshTask extends TimerTask {

    final DisplayHTMLContent activity;

    @Override
    public void run() {
        try {
            this.activity.loadContent();
            this.activity.refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentRefreshTask(DisplayHTMLContent displayHTMLContent) {
        this.activity = displayHTMLContent;
    }
}
