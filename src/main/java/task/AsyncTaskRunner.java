package task;

import android.os.AsyncTask;

import androidx.lifecycle.LifecycleOwner;

import com.android.business.exception.BusinessException;
import com.telrolia.dahuavideowithtalk.async.AsyncLifecycleObserver;

/**
 * Runs one blocking call (a video platform request) off the main thread and hands its result or
 * its BusinessException to the callback on the main thread; the task is cancelled when the
 * lifecycle owner is destroyed.
 */
public class AsyncTaskRunner<T> extends AsyncTask<Void, Void, T> {

    public interface AsyncTask2<T> {
        T run() throws BusinessException;
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(BusinessException e);
    }

    public final AsyncTask2<T> task;
    public ResultCallback<T> callback;
    public BusinessException error;

    public AsyncTaskRunner(AsyncTask2<T> task) {
        this.task = task;
    }

    public static <T> AsyncTaskRunner<T> run(AsyncTask2<T> task) {
        return new AsyncTaskRunner<>(task);
    }

    public void observe(LifecycleOwner owner, ResultCallback<T> callback) {
        this.callback = callback;
        owner.getLifecycle().addObserver(new AsyncLifecycleObserver(this));
        // AsyncTask allows one execute() per instance, on the main thread; calling observe() twice
        // throws.
        execute();
    }

    @Override
    protected T doInBackground(Void... voids) {
        try {
            return task.run();
        } catch (BusinessException e) {
            // Only BusinessException becomes onError; other exceptions are not caught here.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(T t) {
        // Not reached after cancellation, since AsyncTask calls onCancelled instead.
        if (callback == null) return;
        // error is checked, not t, since a successful task may return null.
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(t);
        }
    }
}
