/*
 * Supplies the data behind the issue page: it builds its own IssueRepository2, hands it to the
 * base view model and starts the base LiveData in its init block. The two loading methods follow
 * one pattern: they call startLoadingData, run the repository fetch on Dispatchers.IO, reshape the
 * rows into selector beans and then call loadDataSuccess. The watermark check goes through
 * RelationDataParser, and uploads go through IssueUploader.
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
import app.inspect.upload.AttachmentUploader
import app.inspect2.IssueUploader
import inspect.data.InspectRecord
import inspect.data.InspectReport
import issue2.IssueRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.inspect2.RelationDataParser

class SkegIssueViewModel : BaseIssueViewModel<IssueRepository2>() {

    /**
     * The one repository instance that initRepository returns to the base class.
     */
    private val skegIssueRepository = IssueRepository2()

    init {
        // Runs after skegIssueRepository is assigned, because Kotlin runs property initializers
        // and init blocks in declaration order.
        initLiveData()
    }

    override fun initRepository(): IssueRepository2 = skegIssueRepository

    fun isWaterMarkEnable(inspect: InspectRecord?): Boolean {
        // A null record passes a null project to the parser, so the parser alone decides the
        // result in that case.
        return RelationDataParser.parsePhotoMark(inspect?.project)
    }

    override val issueUploadUtil: AttachmentUploader = IssueUploader

    suspend fun getMultiSelectIssueTypeData(): List<FrontCheckSelectorItemData> {
        return arrayListOf()
    }

    fun getBehindCheckSelectorIssueTypeData(): List<BehindCheckSelectorItemData> {
        return emptyList()
    }

    /**
     * 获取复核指派显示的文案
     */
    override fun getAssignShowText(bindReport: InspectReport?): String {
        return ""
    }

    /**
     * Groups the fetched contracts by groupId into one wrapper per group. For example, A(g1),
     * B(g2), C(g1) becomes g1:[A, C] and g2:[B], because groupBy keeps the order in which keys
     * first appear. A null list gives an empty result.
     */
    suspend fun getContractData(contractorName: String?): MutableList<DialogItemSelectDataWrapper> {
        startLoadingData()
        val arrayList = arrayListOf<DialogItemSelectDataWrapper>()
        withContext(Dispatchers.IO) {
            val contractList =
                repository.fetchUploadContracts(contractorName)
            // Null rows are dropped before grouping, so every item below is non-null.
            contractList?.filterNotNull()?.groupBy {
                it.groupId
            }?.forEach {
                val dialogItemSelectDataList = arrayListOf<DialogItemSelectData>()
                // Every item starts unselected, which is the false passed last.
                it.value.forEach { item ->
                    dialogItemSelectDataList.add(
                        DialogItemSelectData(
                            item.id,
                            item.name,
                            item.status,
                            item.type,
                            false
                        )
                    )
                }
                // The group's name and id come from its first item, since groupBy never yields an
                // empty group. The "" fallbacks only cover null groupName or groupId values.
                arrayList.add(
                    DialogItemSelectDataWrapper(
                        it.value.firstOrNull()?.groupName ?: "",
                        it.value.firstOrNull()?.groupId ?: "",
                        dialogItemSelectDataList
                    )
                )
            }
        }
        // This runs after withContext returns, back on the caller's context.
        loadDataSuccess()
        return arrayList
    }

    /**
     * Always returns exactly one group, with id "1" and parentIssueName as its title. That group
     * holds a single child block with every fetched issue type. A null response gives that group
     * with an empty child list.
     */
    suspend fun getTypeSelectData(
        parentIssueName: String,
        enterpriseName: String?
    ): MutableList<ExpandMultiGroupTypeData> {
        startLoadingData()
        val selectDataList: ArrayList<ExpandMultiGroupTypeData> = arrayListOf()
        val childDataList: ArrayList<TypeSelectChildData> = arrayListOf()
        withContext(Dispatchers.IO) {
            val data = repository.fetchIssueType(enterpriseName)
            data?.items?.forEach {
                childDataList.add(
                    TypeSelectChildData(
                        it.enumValue,
                        it.enumName,
                        ""
                    )
                )
            }
            selectDataList.add(
                ExpandMultiGroupTypeData(
                    "1",
                    parentIssueName,
                    mutableListOf(ExpandMultiGroupChildData(childDataList))
                )
            )
            loadDataSuccess()
        }
        return selectDataList
    }

}
