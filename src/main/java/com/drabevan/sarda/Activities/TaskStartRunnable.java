/*
 * Runnable that calls startTask on the task held by the given activity holder when it runs.
 */
package com.drabevan.sarda.Activities;

class TaskStartRunnable
    implements Runnable
{
    final ActivityHolder holder;

    @Override
    public void run()
    {
        holder.task.startTask();
    }

    TaskStartRunnable(ActivityHolder activityHolder)
    {
        this.holder = activityHolder;
    }
}
