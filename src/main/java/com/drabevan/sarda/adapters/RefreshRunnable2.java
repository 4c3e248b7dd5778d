/*
 * Task that submits device information through the host, but only when the host's
 * shouldSubmitDeviceInfo check passes at the moment it runs.
 */
package com.drabevan.sarda.adapters;

class RefreshRunnable2 implements Runnable {

    final HomeController host;

    RefreshRunnable2(HomeController activityContext) {
        host = activityContext;
    }

    @Override
    public void run() {
        if (host.shouldSubmitDeviceInfo()) {
            host.submitDeviceInfo();
        }
    }
}
