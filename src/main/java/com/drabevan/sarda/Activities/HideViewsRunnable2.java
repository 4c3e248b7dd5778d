package com.drabevan.sarda.Activities;

class HideViewsRunnable2 implements Runnable {

    final NewRioActivity activity;

    HideViewsRunnable2(NewRioActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        try {
            NewRioActivity.controlsLayout.setVisibility(8);
            NewRioActivity.bottomBar.setVisibility(8);
            NewRioActivity.topBar.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
