/*
 * Runnable that acts on the status code stored in HttpRequestHelper.getStatusCode. On 200 it asks
 * the HomeController to open the downloaded file at the given index and path. On any other code it
 * closes progressDialog2 if it is showing and shows a message dialog. The code is read when run
 * executes, so the task has to run after that request has set it.
 */
package com.drabevan.sarda.adapters;

class DownloadCheckTask implements Runnable {
    final HomeController screen;
    final int index;
    final String path;

    DownloadCheckTask(HomeController screen, int index, String path) {
        this.screen = screen;
        this.index = index;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            if (com.drabevan.sarda.Activities.HttpRequestHelper.getStatusCode == 200) {
                screen.openDownloadedFile(index, path);
            } else {
                if (screen.progressDialog2.isShowing()) {
                    screen.progressDialog2.dismiss();
                }
                screen.showMessageDialog(com.drabevan.sarda.media.PlaybackState.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
