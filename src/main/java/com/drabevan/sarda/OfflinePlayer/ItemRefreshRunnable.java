package com.drabevan.sarda.OfflinePlayer;

class ItemRefreshRunnable implements Runnable {
    final ActivityHolder holder;

    ItemRefreshRunnable(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.refresh();
    }
}
