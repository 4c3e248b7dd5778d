/*
 * Wraps the activity's uploadModuleData call as a Runnable, so it runs only when run is invoked.
 */
package com.drabevan.sarda.ModuleDownload;

class ActivityRefreshRunnable implements Runnable { // ActivityRefreshRunnable
   final ContentListActivity1 activity; // ContentListActivity1

   ActivityRefreshRunnable(ContentListActivity1 a) { this.activity = a; }

   @Override
   public void run() {
       this.activity.uploadModuleData();
   }
}
