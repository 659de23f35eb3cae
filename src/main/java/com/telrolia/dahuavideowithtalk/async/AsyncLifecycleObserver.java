/*
 * Ties an AsyncTaskRunner to a Lifecycle it observes, cancelling the task if it is still
 * unfinished when the owner is destroyed.
 */
package com.telrolia.dahuavideowithtalk.async;

import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import task.AsyncTaskRunner;

public class AsyncLifecycleObserver implements LifecycleObserver {
    public AsyncTaskRunner task;

    public AsyncLifecycleObserver(AsyncTaskRunner task) {
        this.task = task;
    }

    /**
     * Does nothing on create; only the destroy event acts on the task.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifeCycleCreate() {

    }

    // Cancels the task when the owner is destroyed, unless it already finished
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifeCycleDestroy() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }
}
