/*
 * Declares the callbacks a list screen implements: the outcome of loading the task list and a
 * temporary task, the progress and message hooks redeclared from ProgressView, and an
 * updateInspectTaskState call whose signature matches the adapter's method of the same name.
 */
package com.telrolia.skmainpage.inspect;

import com.telrolia.skmainpage.db.model.InspectTask;

import java.util.List;

import ui.ProgressView;

public interface InspectListView extends ProgressView {

    /**
     * 获取巡查数据失败
     *
     * @param error 错误信息
     */
    public void getInspectDataFailed(String error);

    /**
     * 获取巡查数据成功
     *
     * @param list 返回巡查数据
     */
    public void getInspectDataSuccess(List<InspectTask> list);

    /**
     * 获取临时巡查任务成功
     *
     * @param task 临时巡查任务
     */
    public void getTemporaryInspectSuccess(InspectTask task);

    /**
     * 获取临时巡查任务失败
     */
    public void getTemporaryInspectFailed();

    @Override
    void hideProgress();

    @Override
    void showMsgDialog(String msg);

    @Override
    void showProgress();

    @Override
    void showToast(String msg);

    /**
     * 更新巡查任务状态
     */
    public void updateInspectTaskState(boolean isInspectEnable, boolean isLocateSuccess);
}
