/*
 * Loads a project's patrol (inspection) task list and its separate temporary patrol task, and
 * decides whether tasks are enabled based on how far the device is from the project's reservoir.
 * Remote results are merged with and saved to the local database on an io thread and delivered to
 * the view on the main thread. If a remote call fails, the same kind of data is read back from the
 * local database instead. A location fix, or the coordinates cached in mCurLat, mCurLng and
 * preferences, feeds calculateReservoirDistance, which tells the view whether tasks are within
 * range.
 */
package com.telrolia.skmainpage.inspect;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.skmainpage.api.bean.InspectBean;
import com.telrolia.skmainpage.db.helper.InspectTaskHelper;
import com.telrolia.skmainpage.db.model.InspectTask;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import app.core2.AMapLocateUtil;
import app.core2.AppContext;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import logging.Logger2;

import org.reactivestreams.Publisher;

import prefs.PreferenceUtils;

public class InspectListPresenter extends BasePresenter<InspectListView, InspectListModel> {

    /**
     * One locator per presenter; it is only released in onDestroy, so location callbacks can
     * arrive until then.
     */
    private final AMapLocateUtil aMapLocateUtil = new AMapLocateUtil();

    /**
     * Zero means no coordinate is known yet; getLocalLat and getLocalLng then fill it from
     * preferences, and each successful fix in refreshReservoirDistance overwrites it.
     */
    private double mCurLat = 0;
    private double mCurLng = 0;

    @Override
    public InspectListModel getModel() {
        return new InspectListModel();
    }

    /**
     * 获取巡查任务数据
     *
     * @param projectId 工程ID
     */
    public void getInspectProjData(final String projectId) {
        // Without a callback, the success path hides the progress indicator itself instead of
        // starting a distance calculation.
        getInspectProjData(projectId, null);
    }

    /**
     * 获取巡查任务数据
     *
     * @param projectId 工程ID
     * @param callback  巡查任务api返回业务
     */
    public void getInspectProjData(final String projectId, final InspectCallback callback) {
        // The progress shown here is hidden by the success or failure consumers below. When a
        // callback is given, the success path leaves it shown, and hiding is left to whatever
        // beginCalculateDistance starts.
        mView.showProgress();
        //专门处理临时巡查任务数据
        getTemporaryInspectData(projectId);
        //巡查数据
        Disposable disposable = mModel.getInspectProjData(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<InspectBean, Publisher<InspectBean.DataBean>>() {
                    @Override
                    public Publisher<InspectBean.DataBean> apply(InspectBean inspectBean) throws Exception {
                        // Each item of the response's data list is handled separately until toList
                        // gathers them again. An error anywhere in this chain goes to the error
                        // consumer and falls back to the local list.
                        return Flowable.fromIterable(inspectBean.getData());
                    }
                })
                .map(new Function<InspectBean.DataBean, InspectTask>() {
                    @Override
                    public InspectTask apply(InspectBean.DataBean dataBean) throws Exception {
                        // Every task is stamped with the current org id, the user id and projectId
                        // as reservoir id; these three values are also the key used to save and
                        // reload the list.
                        InspectTask inspectTask = new InspectTask();
                        inspectTask.setDetail(dataBean.getDetail());
                        inspectTask.setPlanId(dataBean.getPlanId());
                        inspectTask.setOrgId(SKMainPageUtil.getSysId());
                        inspectTask.setUid(SKMainPageUtil.getUserId());
                        inspectTask.setReservoirId(projectId);
                        inspectTask.setInspectObject(dataBean.getInspectObject());
                        inspectTask.setInspectTypeName(dataBean.getInspectTypeName());
                        inspectTask.setInspectStatus(dataBean.getInspectStatus());
                        inspectTask.setInspectDurationText(dataBean.getInspectDurationText());
                        inspectTask.setProjectName(dataBean.getProjectName());
                        inspectTask.setTitle(dataBean.getTitle());
                        inspectTask.setStatusName(dataBean.getStatusName());
                        inspectTask.setUserName(dataBean.getUserName());
                        inspectTask.setTm(dataBean.getTm());
                        inspectTask.setOperators(dataBean.getOperators());
                        inspectTask.setProblemTypeObj(dataBean.getProblemTypeObj());
                        inspectTask.setInspectStatusName(dataBean.getInspectStatusName());
                        inspectTask.setStatus(dataBean.getStatus());
                        inspectTask.setProjectId(dataBean.getProjectId());
                        inspectTask.setRuleId(dataBean.getRuleId());
                        inspectTask.setBeginTime(dataBean.getBeginTime());
                        inspectTask.setEndTime(dataBean.getEndTime());
                        inspectTask.setTimeNumber(dataBean.getTimeNumber());
                        inspectTask.setEnableSign(dataBean.getEnableSign());
                        inspectTask.setEffectiveTime(dataBean.getEffectiveTime());
                        inspectTask.setIncreasePatrol(dataBean.getIncreasePatrol());
                        inspectTask.setEasy(dataBean.getEasy());
                        inspectTask.setForceReport(dataBean.getForceReport());
                        inspectTask.setPhotoMark(dataBean.getPhotoMark());
                        // Runs per task on the io thread, so any database work the model does here
                        // stays off the main thread.
                        return mModel.mergeRemoteAndLocalInspectTask(inspectTask);
                    }
                })
                .toList()
                .map(new Function<List<InspectTask>, List<InspectTask>>() {
                    @Override
                    public List<InspectTask> apply(List<InspectTask> inspectTaskList) throws Exception {
                        // The whole list is saved in one call after toList, using the same org,
                        // user and project key that getLocalInspectList reads with.
                        mModel.saveInspectTaskList(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), projectId, inspectTaskList);
                        return inspectTaskList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InspectTask>>() {
                    @Override
                    public void accept(List<InspectTask> data) throws Exception {
                        mView.getInspectDataSuccess(data);
                        Logger2.log("巡查任务接口状态刷新完成，并重新设置了adapter");
                        // A callback means the caller wants distance checks after the list is
                        // shown, typically via calculateReservoirDistance with needHideProgress
                        // true.
                        if (callback != null) {
                            callback.beginCalculateDistance();
                        } else {
                            mView.hideProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        //本地数据加载
                        Logger2.log("巡查任务状态刷新的时候出现问题:" + e.getMessage());
                        // The remote error message is passed on so it can become the failure text
                        // if no local list exists either.
                        getLocalInspectList(projectId, callback, e.getMessage());
                        e.printStackTrace();
                    }
                });

        // Kept in mCompositeDisposable with this presenter's other subscriptions.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取巡查任务数据，从本地数据库
     */
    private void getLocalInspectList(final String projectId, final InspectCallback callback, final String errMsg) {
        // An exception thrown inside subscribe is routed by Flowable.create to the error consumer,
        // which is how a missing local list reaches getInspectDataFailed.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<List<InspectTask>>() {

            @Override
            public void subscribe(FlowableEmitter<List<InspectTask>> emitter) throws Exception {
                List<InspectTask> localDataList = mModel.getInspectTaskListById(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), projectId);
                // Only null counts as missing; an empty list is delivered as a successful, empty
                // result.
                if (localDataList == null) {
                    throw new Exception(errMsg);
                }
                emitter.onNext(localDataList);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InspectTask>>() {
                    @Override
                    public void accept(List<InspectTask> data) throws Exception {
                        mView.getInspectDataSuccess(data);
                        Logger2.log("使用本地状态刷新巡查任务成功");
                        if (callback != null) {
                            callback.beginCalculateDistance();
                        } else {
                            mView.hideProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.log("使用本地状态刷新巡查任务失败:" + throwable.getMessage());
                        mView.hideProgress();
                        // Progress is hidden before the failure is reported, so the view never
                        // stays in a loading state after both remote and local loading fail.
                        mView.getInspectDataFailed(throwable.getMessage());
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 专门处理临时巡查任务数据
     */
    private void getTemporaryInspectData(final String projectId) {
        // Only the first element of the response is used; the temporary task is a single task per
        // project.
        Disposable disposable = mModel.getTemporaryInspect(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<InspectBean, InspectTask>() {
                    @Override
                    public InspectTask apply(InspectBean inspectBean) throws Exception {
                        // With null or empty data an empty InspectTask is returned. Its org id is
                        // unset, so the main-thread consumer reports failure rather than an error
                        // being raised.
                        if (inspectBean.getData() != null && !inspectBean.getData().isEmpty()) {
                            InspectBean.DataBean dataBean = inspectBean.getData().get(0);
                            InspectTask inspectTask = new InspectTask();
                            inspectTask.setDetail(dataBean.getDetail());
                            // Unlike the regular tasks, the plan id here is the project id itself,
                            // giving one temporary task slot per project.
                            inspectTask.setPlanId(projectId);
                            inspectTask.setOrgId(SKMainPageUtil.getSysId());
                            inspectTask.setUid(SKMainPageUtil.getUserId());
                            inspectTask.setReservoirId(projectId);
                            inspectTask.setInspectObject(dataBean.getInspectObject());
                            inspectTask.setInspectTypeName(dataBean.getInspectTypeName());
                            inspectTask.setInspectStatus(dataBean.getInspectStatus());
                            inspectTask.setInspectDurationText(dataBean.getInspectDurationText());
                            inspectTask.setProjectName(dataBean.getProjectName());
                            inspectTask.setTitle(dataBean.getTitle());
                            inspectTask.setStatusName(dataBean.getStatusName());
                            inspectTask.setUserName(dataBean.getUserName());
                            inspectTask.setTm(dataBean.getTm());
                            inspectTask.setOperators(dataBean.getOperators());
                            inspectTask.setProblemTypeObj(dataBean.getProblemTypeObj());
                            inspectTask.setInspectStatusName(dataBean.getInspectStatusName());
                            inspectTask.setStatus(dataBean.getStatus());
                            inspectTask.setProjectId(dataBean.getProjectId());
                            inspectTask.setRuleId(dataBean.getRuleId());
                            inspectTask.setBeginTime(dataBean.getBeginTime());
                            inspectTask.setEndTime(dataBean.getEndTime());
                            inspectTask.setTimeNumber(dataBean.getTimeNumber());
                            inspectTask.setEnableSign(dataBean.getEnableSign());
                            inspectTask.setEffectiveTime(dataBean.getEffectiveTime());
                            inspectTask.setIncreasePatrol(dataBean.getIncreasePatrol());
                            inspectTask.setEasy(dataBean.getEasy());
                            //设置临时巡查标志
                            inspectTask.setTemporaryInspect(true);
                            // The task returned by the merge, not the freshly built one, is both
                            // saved and delivered, so the view sees the merged state.
                            final InspectTask task = mModel.mergeTemporaryRemoteAndLocalInspectTask(inspectTask);
                            mModel.saveTemporaryInspect(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), projectId, task);
                            return task;
                        }
                        return new InspectTask();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InspectTask>() {
                    @Override
                    public void accept(InspectTask data) throws Exception {
                        // An unset or empty org id marks the empty placeholder created above,
                        // meaning there is no temporary task.
                        if (data.getOrgId() == null || data.getOrgId().isEmpty()) {
                            mView.getTemporaryInspectFailed();
                            return;
                        }
                        mView.getTemporaryInspectSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A remote failure falls back to the cached temporary task; a failure
                        // there ends in getTemporaryInspectFailed.
                        throwable.printStackTrace();
                        //本地数据加载
                        getLocalTemporaryInspect(projectId);
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取临时巡查任务数据，从本地数据库
     */
    private void getLocalTemporaryInspect(final String projectId) {
        // Reads the task saved by saveTemporaryInspect for the same org, user and project.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<InspectTask>() {

            @Override
            public void subscribe(FlowableEmitter<InspectTask> emitter) throws Exception {
                InspectTask localTemporaryInspect = InspectTaskHelper.getTemporaryInspect(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), projectId);
                // Calls onError directly and returns, so nothing is emitted after the error.
                if (localTemporaryInspect == null) {
                    emitter.onError(new Throwable("没有缓存的临时巡查"));
                    return;
                }
                emitter.onNext(localTemporaryInspect);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InspectTask>() {
                    @Override
                    public void accept(InspectTask data) throws Exception {
                        if (data.getOrgId() == null || data.getOrgId().isEmpty()) {
                            mView.getTemporaryInspectFailed();
                            return;
                        }
                        mView.getTemporaryInspectSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.getTemporaryInspectFailed();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 生成巡查任务的配置code
     *
     * @param task 巡查任务
     * @return 便捷巡查时为 convenient_ 加巡查对象，否则为巡查对象
     */
    public String getConfigCode(InspectTask task) {
        // Example: with easy set and inspect object "dam" this gives "convenient_dam"; otherwise
        // just "dam".
        return task.getEasy() ? "convenient_" + task.getInspectObject() : task.getInspectObject();
    }

    /**
     * 定位后，如果定位结果在库区范围内则启用，否则禁用
     *
     * @param mCurReservoirId              当前库区id
     */
    public void refreshReservoirDistance(final String mCurReservoirId) {
        // Each callback that yields a usable fix re-runs the distance check; needHideProgress is
        // false because this runs in the background without the progress indicator.
        aMapLocateUtil.startLocation(AppContext.getApplication(), 5, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Only successful fixes are used. Failed locations are ignored without any
                    // change to the view.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        double cLat = amapLocation.getLatitude();
                        double cLng = amapLocation.getLongitude();
                        // A zero latitude or longitude is treated as no fix, the same rule
                        // calculateReservoirDistance applies.
                        if (cLat != 0 && cLng != 0) {
                            // Preferences are written only when the fix differs from the known
                            // coordinate; getLocalLat may first load that coordinate from
                            // preferences when the field is still zero.
                            if (getLocalLat() != cLat || getLocalLng() != cLng) {
                                PreferenceUtils.put(AppContext.getApplication(), "lat", "" + cLat);
                                PreferenceUtils.put(AppContext.getApplication(), "lng", "" + cLng);
                            }
                            Logger2.logWithTag("dev", "locate end。经度==" + amapLocation.getLatitude() + ",纬度==" + amapLocation.getLongitude());
                            // The fields are updated after the comparison above, so the comparison
                            // uses the previous coordinate.
                            mCurLat = cLat;
                            mCurLng = cLng;
                            calculateReservoirDistance(mCurReservoirId, mCurLat, mCurLng, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 如果定位结果在库区范围内则启用，否则禁用
     *
     * @param curReservoirId 当前库区
     * @param cLat           纬度
     * @param cLng           经度
     * @param needHideProgress           后台更新数据时改为false
     */
    public void calculateReservoirDistance(final String curReservoirId, double cLat, double cLng, final boolean needHideProgress) {
        // Zero in either coordinate means no location; the view is then told tasks are disabled
        // and that no location was available, the second argument being false.
        boolean isLocateSuccess = cLat != 0 && cLng != 0;
        if (!isLocateSuccess) {
            if (needHideProgress) {
                mView.hideProgress();
            }
            mView.updateInspectTaskState(false, false);
            return;
        }

        final double curLat = cLat;
        final double curLng = cLng;

        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                Reservoir reservoir = mModel.getReservoirById(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), curReservoirId);
                // Coordinates of zero on the reservoir also count as unknown and give a null
                // point.
                LatLng reservoirLatlng = reservoir.getLat() != 0 && reservoir.getLon() != 0 ? new LatLng(reservoir.getLat(), reservoir.getLon()) : null;
                float result = AMapUtils.calculateLineDistance(new LatLng(curLat, curLng), reservoirLatlng);
                // An empty enable distance becomes 0, which disables the range check below.
                float enableDistance = TextUtils.isEmpty(reservoir.getEnableDistance()) ? 0 : Float.parseFloat(reservoir.getEnableDistance());
                Logger2.logWithTag("dev", "状态被设置为，水库名称" + reservoir.getResName() + "经纬度(" + reservoir.getLat() + "," + reservoir.getLon() + "),范围===" + enableDistance + "，距离===" + result);
                // The enable distance is multiplied by 1000 before being compared with the
                // distance from AMapUtils. Example: setting "2" and distance 1500 gives true;
                // distance 2500 gives false; a setting of 0 or below always gives true.
                emitter.onNext(enableDistance <= 0 || result <= enableDistance * 1000);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The second argument is true because a location was available for this
                        // result.
                        mView.updateInspectTaskState(aBoolean, true);
                        if (needHideProgress) {
                            mView.hideProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (needHideProgress) {
                            mView.hideProgress();
                        }
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * The default "0f" is accepted by Double.parseDouble and yields 0.0, so with nothing saved
     * this keeps returning 0 and reads preferences again on every call.
     */
    public double getLocalLat() {
        if (mCurLat == 0) {
            mCurLat = Double.parseDouble((String) PreferenceUtils.get(AppContext.getApplication(), "lat", "0f"));
        }

        return mCurLat;
    }

    /**
     * Same lazy loading as getLocalLat, using the "lng" preference.
     */
    public double getLocalLng() {
        if (mCurLng == 0) {
            mCurLng = Double.parseDouble((String) PreferenceUtils.get(AppContext.getApplication(), "lng", "0f"));
        }

        return mCurLng;
    }

    /**
     * @param reservoirId     水库id
     * @param isRemoteEnable  远程设置启动状态   1是  0否
     * @param enableWithLocal 结合本地db设置的状态  3=衔接巡查特殊启动状态
     * @param planId          巡查任务planId
     * @param inspectId       巡查id
     */
    public void updateInspectTaskState(final String reservoirId, final boolean isRemoteEnable, final boolean enableWithLocal, final String planId, final String inspectId) {
        // Folds the two flags into one status. Remote false gives 0. Remote true with local false
        // gives 1. Both true gives 3. The local flag matters only when remote is true.
        final int i = isRemoteEnable ? (enableWithLocal ? 3 : 1) : 0;
        // The remote flag written to the database is 1 for both status 1 and status 3, and 0
        // otherwise.
        final int enableRemote = i == 0 ? 0 : 1;
        final int localEnableStatus = i;
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // The database update runs on an io thread; emitting true only signals that it
                // returned without throwing.
                mModel.updateInspectTaskState(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), planId, enableRemote, localEnableStatus, inspectId);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.hideProgress();
                        // Reloads the whole list so the view shows the new state, which again
                        // starts the temporary task fetch and shows progress.
                        getInspectProjData(reservoirId);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * @param isRemoteEnable  远程设置启动状态   1是  0否
     * @param enableWithLocal 结合本地db设置的状态  3=衔接巡查特殊启动状态
     * @param planId          巡查任务planId
     * @param inspectId       巡查id
     */
    public void updateInspectTaskStateOnly(final boolean isRemoteEnable, final boolean enableWithLocal, final String planId, final String inspectId) {
        // Same status mapping as updateInspectTaskState: 0, 1 or 3 locally, 0 or 1 remotely.
        final int i = isRemoteEnable ? (enableWithLocal ? 3 : 1) : 0;
        final int enableRemote = i == 0 ? 0 : 1;
        final int localEnableStatus = i;
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                mModel.updateInspectTaskState(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), planId, enableRemote, localEnableStatus, inspectId);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .subscribe();

        // There is no observeOn and there are no consumers, so the view is not told of the result
        // and the list is not reloaded.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the locator after the base cleanup so refreshReservoirDistance stops receiving
        // location callbacks.
        aMapLocateUtil.destroy();
    }
}
