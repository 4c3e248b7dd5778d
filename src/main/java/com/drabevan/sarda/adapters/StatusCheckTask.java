/*
 * Runnable that reads the status code stored in HttpRequestHelper.getStatusCode. On 200 it starts
 * chat with HomeController.fileName. On any other code it closes progressDialog2 if it is showing
 * and shows a message dialog. It has no try/catch, so any exception goes to the thread that runs
 * it.
 */
package com.drabevan.sarda.adapters;

class StatusCheckTask implements Runnable {
    final HomeController homeController;

    StatusCheckTask(HomeController homeController) {
        this.homeController = homeController;
    }

    @Override
    public void run() {
        if (com.drabevan.sarda.Activities.HttpRequestHelper.getStatusCode == 200) {
            homeController.startRocketChat(homeController.fileName);
        } else {
            if (homeController.progressDialog2.isShowing()) {
                homeController.progressDialog2.dismiss();
            }
            homeController.showMessageDialog(com.drabevan.sarda.Models.ConfigModel.decodeText(""));
        }
    }
}
