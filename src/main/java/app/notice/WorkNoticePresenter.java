/*
 * Loads work notices in two passes. It first shows the locally stored notices, then asks the
 * server for notices relative to the first local record, stores the reply and shows the reloaded
 * local list. Each pass marks local notices read through clearLocalNotices. Work runs on
 * RxSchedulers.getMainScheduler() and view calls run on the Android main thread. An error at any
 * step ends in onLoadError.
 */
package app.notice;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import entity.TaskRecord;

import java.util.List;

import scheduler.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.retry.DataTransformer;

import app.core2.AppContext;

public class WorkNoticePresenter extends BasePresenter<WorkNoticeView, WorkNoticeModel> {

    /**
     * Handle of the latest loadNotices chain, kept so that a new call can dispose the previous
     * one. It is also added to mCompositeDisposable.
     */
    public Disposable refreshDisposable;

    /**
     * Returns a new WorkNoticeModel on each call.
     */
    @Override
    public WorkNoticeModel getModel() {
        return new WorkNoticeModel();
    }

    public void loadNotices() {
        // Disposing first means only one refresh runs at a time, so a slower earlier request
        // cannot overwrite the list shown by a later one.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        refreshDisposable = Flowable.create(new FlowableOnSubscribe<List<TaskRecord>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<TaskRecord>> emitter) throws Exception {
                        // Reads the cached list before marking it read, so the first showNotices
                        // displays the notices as they were stored. A single list is emitted.
                        List<TaskRecord> records = mModel.loadLocalNotices();
                        mModel.clearLocalNotices();
                        emitter.onNext(records);
                    }
                }, BackpressureStrategy.DROP).subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TaskRecord>, List<TaskRecord>>() {

                    @Override
                    public List<TaskRecord> apply(List<TaskRecord> taskRecords) throws Exception {
                        // Runs on the main thread and passes the list through unchanged so the
                        // network step still receives it.
                        mView.showNotices(taskRecords);
                        return taskRecords;
                    }
                }).observeOn(RxSchedulers.getMainScheduler())
                .flatMap(new Function<List<TaskRecord>, Publisher<WorkNoticeBean>>() {
                    @Override
                    public Publisher<WorkNoticeBean> apply(List<TaskRecord> records) throws Exception {
                        // An empty local list sends no time filter. Otherwise the first record's
                        // createdTime becomes the filter. Which record comes first depends on the
                        // order returned by WorkNoticeHelper.queryNotices.
                        if (records.size() == 0) {
                            return mModel.requestWorkNotices(null);
                        } else {
                            TaskRecord record = records.get(0);
                            return mModel.requestWorkNotices(record);
                        }
                    }
                }).compose(DataTransformer.create(AppContext.getApplication()))
                .observeOn(RxSchedulers.getMainScheduler())
                .map(new Function<WorkNoticeBean, List<TaskRecord>>() {

                    @Override
                    public List<TaskRecord> apply(WorkNoticeBean workNoticeBean) throws Exception {
                        // Back on the worker scheduler, the reply is stored and the stored notices
                        // are marked read again so the new ones count as read. The local list is
                        // then reloaded, so the view shows stored rows rather than the raw reply.
                        mModel.saveNotices(workNoticeBean);
                        mModel.clearLocalNotices();
                        return mModel.loadLocalNotices();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TaskRecord>>() {
                    @Override
                    public void accept(List<TaskRecord> taskRecords) throws Exception {
                        // This second showNotices replaces the cached list from the first pass.
                        // onNoticesLoaded is called only after a successful server round.
                        mView.showNotices(taskRecords);
                        mView.onNoticesLoaded();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure in the local read, the request, DataTransformer or the save
                        // all arrive here. By then the first showNotices may already have run.
                        throwable.printStackTrace();
                        mView.onLoadError();
                    }
                });
        mCompositeDisposable.add(refreshDisposable);
    }
}
