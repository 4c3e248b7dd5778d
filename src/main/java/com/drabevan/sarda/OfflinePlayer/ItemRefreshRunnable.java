/*
 * Runnable that calls showScreenCastDialog on the outer object of the given DisplayCheckTask2.
 */
package com.drabevan.sarda.OfflinePlayer;

class ItemRefreshRunnable implements Runnable {
    final DisplayCheckTask2 holder;

    ItemRefreshRunnable(DisplayCheckTask2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.outer.showScreenCastDialog();
    }
}
