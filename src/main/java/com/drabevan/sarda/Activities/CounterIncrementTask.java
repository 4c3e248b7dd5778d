package com.drabevan.sarda.Activities;

class CounterIncrementTask implements Runnable {
    final CounterTicker outer;

    CounterIncrementTask(CounterTicker ticker) {
        this.outer = ticker;
    }

    @Override
    public void run() {
        outer.target.count += 1L;
    }
}
