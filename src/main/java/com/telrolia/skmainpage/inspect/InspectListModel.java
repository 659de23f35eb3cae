/*
 * Data access for the inspection list. It builds the task list and temporary task URLs from the
 * base URL and returns the API service's Flowable. Before a remote task is shown, it merges in the
 * matching locally stored task, looked up by org, user, reservoir and plan id. The other methods
 * pass straight through to InspectTaskHelper and ReservoirHelper for reading, saving and updating
 * stored tasks and reservoirs.
 */
package com.telrolia.skmainpage.inspect;

import com.telrolia.skmainpage.api.ApiService;
import com.telrolia.skmainpage.api.bean.InspectBean;
import com.telrolia.skmainpage.db.helper.InspectTaskHelper;
import com.telrolia.skmainpage.db.helper.ReservoirHelper;
import com.telrolia.skmainpage.db.model.InspectTask;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import app.base.Destroyable;

import io.reactivex.Flowable;

import java.util.List;

import network.ApiManager;

import logging.Logger2;

public class InspectListModel extends Destroyable {

    /**
     * Asks the task list endpoint for every task of one project.
     */
    public Flowable<InspectBean> getInspectProjData(String projectId) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/getTaskListByProjectId";
        return ApiManager.getInstance().create(ApiService.class)
                .getInspectProjData(url, projectId);
    }

    public Flowable<InspectBean> getTemporaryInspect(String projectId) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/getTemporaryTaskList";
        return ApiManager.getInstance().create(ApiService.class)
                .getTemporaryInspectRelation(url, projectId);
    }

    /**
     * Changes and returns the same remote object; with no local match it comes back unchanged.
     * Example: remote status 0 and a local record with status 3 and id A give inspectId A, status
     * 1 and local status 3. Remote status 2 keeps the server id but still takes the local status.
     */
    public InspectTask mergeRemoteAndLocalInspectTask(InspectTask inspectTask) {
        InspectTask localInspectTask = InspectTaskHelper.getInspectTaskById(inspectTask.getOrgId()
                , inspectTask.getUid(), inspectTask.getReservoirId(), inspectTask.getPlanId());
        if (localInspectTask != null) {
            Logger2.info("当前巡查任务的状态:" + inspectTask.getProjectName() + ",,,"
                    + inspectTask.getInspectTypeName() + ",,," + inspectTask.getInspectStatus()
                    + ",,," + localInspectTask.getLocalInspectStatus());
            // A local id replaces the server id unless the remote status is 2, and only when the
            // local record has progress (local status not 0).
            if (inspectTask.getInspectStatus() != 2) {
                if (localInspectTask.getLocalInspectStatus() != 0) {
                    inspectTask.setInspectId(localInspectTask.getInspectId());
                }
            }
            // Local progress lifts a remote status of 0 to 1, so the list offers resume instead of
            // a new start.
            if (inspectTask.getInspectStatus() == 0) {
                if (localInspectTask.getLocalInspectStatus() != 0) {
                    inspectTask.setInspectStatus(1);
                }
            }
            // Always copied from the local record, even when the fields above were left alone.
            inspectTask.setLocalInspectStatus(localInspectTask.getLocalInspectStatus());
        }
        Logger2.info("合并之后的状态:" + inspectTask.getLocalInspectStatus() + ",,," + inspectTask.getInspectId());
        return inspectTask;
    }

    /**
     * Uses the same merge rules as mergeRemoteAndLocalInspectTask, but looks the task up among the
     * stored temporary tasks.
     */
    public InspectTask mergeTemporaryRemoteAndLocalInspectTask(InspectTask inspectTask) {
        InspectTask localInspectTask = InspectTaskHelper.getTemporaryInspectTaskById(inspectTask.getOrgId()
                , inspectTask.getUid(), inspectTask.getReservoirId(), inspectTask.getPlanId());
        if (localInspectTask != null) {
            Logger2.info("当前临时巡查任务的状态:" + inspectTask.getProjectName() + ",,,"
                    + inspectTask.getInspectTypeName() + ",,," + inspectTask.getInspectStatus()
                    + ",,," + localInspectTask.getLocalInspectStatus());
            if (inspectTask.getInspectStatus() != 2) {
                if (localInspectTask.getLocalInspectStatus() != 0) {
                    inspectTask.setInspectId(localInspectTask.getInspectId());
                }
            }
            if (inspectTask.getInspectStatus() == 0) {
                if (localInspectTask.getLocalInspectStatus() != 0) {
                    inspectTask.setInspectStatus(1);
                }
            }
            inspectTask.setLocalInspectStatus(localInspectTask.getLocalInspectStatus());
        }
        Logger2.info("合并之后的状态:" + inspectTask.getLocalInspectStatus() + ",,," + inspectTask.getInspectId());
        return inspectTask;
    }

    public List<InspectTask> getInspectTaskListById(String orgId, String uid, String reservoirId) {
        return InspectTaskHelper.getInspectTaskListById(orgId, uid, reservoirId);
    }

    public Reservoir getReservoirById(String orgId, String uid, String reservoirId) {
        return ReservoirHelper.getReservoirById(orgId, uid, reservoirId);
    }

    /**
     * Stores the whole task list for one org, user and reservoir in a single helper call.
     */
    public void saveInspectTaskList(String orgId, String uid, String reservoirId, List<InspectTask> inspectTask) {
        InspectTaskHelper.saveInspectTaskList(orgId, uid, reservoirId, inspectTask);
    }

    /**
     * Temporary tasks are inserted one at a time, not as a list.
     */
    public void saveTemporaryInspect(String orgId, String uid, String reservoirId, InspectTask inspectTask) {
        InspectTaskHelper.insertTemporaryInspect(orgId, uid, reservoirId, inspectTask);
    }

    /**
     * Writes both the remote and local status of the stored task for this plan id.
     */
    public void updateInspectTaskState(String orgId, String uid, String reservoirId, int inspectStatus, int localInspectStatus, String planId) {
        InspectTaskHelper.updateInspectTaskById(orgId, uid, reservoirId, inspectStatus, localInspectStatus, planId);
    }

}
