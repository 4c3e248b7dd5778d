package com.drabevan.sarda.adapters;

class RefreshRunnable2 implements Runnable {

    final RegistrationAdapter host;

    RefreshRunnable2(RegistrationAdapter activityContext) {
        host = activityContext;
    }

    @Override
    public void run() {
        if (host.shouldSubmitDeviceInfo()) {
            host.submitDeviceInfo();
        }
    }
}
