package com.drabevan.sarda.Activities;

// Sets up the content view and loads the page that the local vault server serves (its address is in the prefs).
class RenderRunnable implements Runnable {
    final DisplayHTMLContent activity;

    RenderRunnable(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.setupWebView(activity.contentView);
            activity.contentView.loadUrl(activity.storedValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
