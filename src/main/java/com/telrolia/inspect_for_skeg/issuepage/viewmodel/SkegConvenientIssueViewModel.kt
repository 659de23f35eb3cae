/*
 * Builds selector and dialog data for an issue page from an IssueRepository2 instance, and wraps
 * the repository's results in the base issue beans. The repository is created as a field and
 * handed to the base class through initRepository. The loaders then reach it through the inherited
 * repository property. getContractData and getTypeSelectData run their fetches on Dispatchers.IO
 * and wrap them in startLoadingData and loadDataSuccess. The sub-task loader returns plain items,
 * none of them preselected.
 */
package com.telrolia.inspect_for_skeg.issuepage.viewmodel

import com.telrolia.ecloudinspectbase.base.issue.bean.BehindCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectData
import com.telrolia.ecloudinspectbase.base.issue.bean.DialogItemSelectDataWrapper
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupChildData
import com.telrolia.ecloudinspectbase.base.issue.bean.ExpandMultiGroupTypeData
import com.telrolia.ecloudinspectbase.base.issue.bean.FrontCheckSelectorItemData
import com.telrolia.ecloudinspectbase.base.issue.bean.TypeSelectChildData
import com.telrolia.ecloudinspectbase.base.issue.viewmodel.BaseIssueViewModel
import issue2.IssueRepository2
import inspect.data.InspectRecord
import inspect.data.InspectReport
import app.inspect.upload.AttachmentUploader
import app.inspect2.IssueUploader
import app.inspect2.RelationDataParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 问题管理VM
 */
class SkegConvenientIssueViewModel : BaseIssueViewModel<IssueRepository2>() {

    /**
     * Property initializers and init blocks run in declaration order, so this field is assigned
     * before the init block below runs.
     */
    private val skegConvenientIssueRepository = IssueRepository2()

    init {
        initLiveData()
    }

    override fun initLiveData() {
        super.initLiveData()
    }

    override fun initRepository(): IssueRepository2 {
        return skegConvenientIssueRepository
    }

    override fun getAssignShowText(bindReport: InspectReport?): String {
        return ""
    }

    override val issueUploadUtil: AttachmentUploader = IssueUploader

    fun isWaterMarkEnable(inspect: InspectRecord?): Boolean {
        // A null inspect passes a null project straight to parsePhotoMark, which then decides the
        // result.
        return RelationDataParser.parsePhotoMark(inspect?.project)
    }

    suspend fun getMultiSelectIssueTypeData(
    ): List<FrontCheckSelectorItemData> {
        val list = arrayListOf<FrontCheckSelectorItemData>()
        // Always returns a new empty list, and nothing is fetched.
        return list
    }

    suspend fun getBehindCheckSelectorIssueTypeData(
        projectTaskId: String?,
        bindInspect: InspectRecord?,
        relation: String?,
    ): MutableList<BehindCheckSelectorItemData> {
        // A null list from findSubTasks gives an empty result rather than null, and every item
        // starts unselected.
        val list = repository.findSubTasks(projectTaskId, bindInspect, relation)
        val result = arrayListOf<BehindCheckSelectorItemData>()
        list?.forEach {
            result.add(
                BehindCheckSelectorItemData(
                    id = it.id,
                    name = it.name,
                    selected = false
                )
            )
        }
        return result
    }

    suspend fun getContractData(projectId: String?): MutableList<DialogItemSelectDataWrapper> {
        startLoadingData()
        val list = arrayListOf<DialogItemSelectDataWrapper>()
        withContext(Dispatchers.IO) {
            val contractList = repository.fetchUploadContracts(projectId)?.filterNotNull()
            contractList?.let {
                val groupMap =
                    it.groupBy({ it.groupId }, { it })
                groupMap.forEach {
                    val list1 = arrayListOf<DialogItemSelectData>()
                    it.value.forEach {
                        list1.add(DialogItemSelectData(it.id, it.name, it.status, it.type, false))
                    }
                    val groupName = it.value.firstOrNull()?.groupName ?: ""
                    // groupId is taken from the group's first item; each group is non-empty, so
                    // firstOrNull only falls back to "" if the id itself is null.
                    val groupId = it.value.firstOrNull()?.groupId ?: ""
                    list.add(DialogItemSelectDataWrapper(groupName, groupId, list1))
                }
            }
        }
        // Runs only after the IO block completes, so if the fetch throws, this call is skipped and
        // the exception reaches the caller.
        loadDataSuccess()
        return list
    }

    suspend fun getTypeSelectData(checkTaskName: String, projectTaskId: String?): MutableList<ExpandMultiGroupTypeData> {
        startLoadingData()
        val list = mutableListOf<ExpandMultiGroupTypeData>()
        val children = mutableListOf<TypeSelectChildData>()
        withContext(Dispatchers.IO) {
            // A null response or null items still produces the single group below, with an empty
            // children list.
            val typeData = repository.fetchIssueType(projectTaskId)
            typeData?.items?.let {
                // 转化为该页面所需的数据结构
                for (item in it) {
                    children.add(TypeSelectChildData(item.enumValue, item.enumName, ""))
                }
            }
            // Exactly one group is returned, with the fixed id "1" and the check task's name as
            // its title, and all types sit in one child entry.
            list.add(
                ExpandMultiGroupTypeData(
                    "1", checkTaskName,
                    mutableListOf(ExpandMultiGroupChildData(children))
                )
            )
            // Unlike in getContractData, success is signalled inside the IO context, before
            // control returns to the caller's dispatcher.
            loadDataSuccess()
        }
        return list
    }
}
