/*
 * Loads the contact users and the department hierarchy, decides which departments count as fully
 * selected, and runs a paged user search for a ContactsView. loadDepartmentUsers fills `users`
 * from the cache and the repository. loadDepartmentTree then turns those users and the cached
 * departments into DepartmentNode trees nested by depCode prefix and calls fetchDepartmentUsers on
 * the roots. Each fetch result goes to applyDepartmentSelection, which either marks a department
 * and its descendants in ContactsCache or fetches its children in turn. loadedCount and
 * totalDepCount decide when progress ends, and searchUsers and cancelLoading share pagingSource
 * and searchDisposable.
 */
package app.contacts4

import android.app.Activity
import app.core2.AppContext
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava2.PagingRx
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter
import com.telrolia.module_contacts.api.bean.Contacts
import com.telrolia.module_contacts.api.bean.DepUserListResponse
import contacts.ContactsCache
import org.json.JSONArray
import org.json.JSONObject
import scheduler.RxSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

class ContactsPresenter : BasePresenter<ContactsView, DepartmentUserRepository>() {
    /**
     * The paging source most recently created by the Pager factory in searchUsers, kept so that a
     * new search or cancelLoading can invalidate it.
     */
    private var pagingSource: ContactSearchPagingSource? = null
    private val model = DepartmentUserRepository()
    /**
     * Grows each time loadDepartmentUsers delivers a list; loadDepartmentTree builds its tree from
     * whatever this holds at that moment.
     */
    val users: MutableList<Contacts.DataBean.UserBean> = ArrayList()
    override fun getModel(): DepartmentUserRepository {
        return model
    }
    val modelName:String
        get() = getModel().getCurrentUserId()


    /**
     * Starts from the cached users and asks the repository for the members of every cached
     * department id, on the io scheduler.
     */
    fun loadDepartmentUsers() {
        mView.showProgress()
        val totalUserList = mutableListOf<Contacts.DataBean.UserBean>()
        ContactsCache.getInstance().users?.forEach { userBean ->
            totalUserList.add(userBean)
        }
        val depIdArray = JSONArray()
        ContactsCache.getInstance().departments?.forEach {
            depIdArray.put(it.depId)
        }
        val subscsribe = mModel.fetchDepartmentUsers(depIdArray)
            .subscribeOn(RxSchedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ depUserListResponse: DepUserListResponse ->
                mergeUsers(totalUserList, depUserListResponse)
                // totalUserList already holds the merged response users here, so `users` receives
                // the cached and fetched users together.
                users.addAll(totalUserList)
                mView.hideProgress()
                mView.showUsers(totalUserList)
            }, { t: Throwable ->
                t.printStackTrace()
                // On failure the view still gets the cached users, just without the fetched ones.
                mView.hideProgress()
                users.addAll(totalUserList)
                mView.showUsers(totalUserList)
            })
        mCompositeDisposable.add(subscsribe)
    }

    /**
     * A department counts as fully selected when its own selected users plus those of all
     * descendants equal its member total, e.g. total 5 with 2 own and 3 below gives 5 == 5, so it
     * and its subtree go into the cache. Otherwise it is removed from the cache and its children
     * are fetched, so each child is checked the same way.
     */
    fun updateDepartmentCheck(depInfo: DepartmentNode, depTotalUserCount: Int) {
        val selectedUserCount: Int = depInfo.selectedUsers?.count() ?: 0
        if (depTotalUserCount == selectedUserCount + countUsers(depInfo)) {
            ContactsCache.getInstance().departments.add(depInfo.departmentBean)
            addChildDepartments(depInfo)
        } else {
            ContactsCache.getInstance().departments.remove(depInfo.departmentBean)
            val childrenDeps: MutableList<out DepartmentNode>? = depInfo.children
            if (childrenDeps != null && childrenDeps.isNotEmpty()) {
                fetchDepartmentUsers(childrenDeps)
            }
        }
    }

    private var searchDisposable: Disposable? = null
    fun searchUsers(searchInput: String) {
        pagingSource?.invalidate()
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        searchDisposable = PagingRx.getFlowable(Pager(
                PagingConfig(pageSize = 40)
            ) {
                // Pager calls this factory again on each invalidation, so pagingSource always
                // points at the live source.
                ContactSearchPagingSource(searchInput, "users").also { pagingSource = it }
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(RxSchedulers.mainScheduler).subscribe({
                mView.showSearchResults(it)
            },ErrorPrinter)
        mCompositeDisposable.add(searchDisposable!!)
    }

    /**
     * Descendants of a fully selected department are never fetched on their own, so each one is
     * counted here toward totalDepCount.
     */
    fun addChildDepartments(depInfo: DepartmentNode) {
        depInfo.children?.forEach {
            loadedCount.incrementAndGet()
            ContactsCache.getInstance().departments.add(it.departmentBean)
            addChildDepartments(it)
        }
    }

    /**
     * When selectedUsers is still null, a new list holding just this user is set on the node.
     */
    fun addUserToDepartment(depInfo: DepartmentNode, user: Contacts.DataBean.UserBean) {
        depInfo.selectedUsers?.let {
            if (it.isNotEmpty()) {
                it.add(user)
            }
            return
        }
        val userList = mutableListOf<Contacts.DataBean.UserBean>()
        userList.add(user)
        depInfo.selectedUsers = userList
    }


    /**
     * Appends childDepInfo to depInfo's list and creates that list when the key is absent or its
     * list is empty.
     */
    fun addToTreeMap(
        treeMap: HashMap<DepartmentNode, MutableList<DepartmentNode>>,
        depInfo: DepartmentNode,
        childDepInfo: DepartmentNode
    ) {
        val childrenDepartmentNodes = treeMap[depInfo]
        if (childrenDepartmentNodes == null || childrenDepartmentNodes.isEmpty()) {
            val cdp = mutableListOf<DepartmentNode>()
            cdp.add(childDepInfo)
            treeMap[depInfo] = cdp
        } else {
            childrenDepartmentNodes.add(childDepInfo)
        }
    }

    /**
     * Uses the member count loaded for each node as the total that updateDepartmentCheck compares
     * against.
     */
    fun applyDepartmentSelection(depInfoList: List<DepartmentNode>) {
        depInfoList.forEach {
            updateDepartmentCheck(it, it.users?.count() ?: 0)
        }
    }

    /**
     * Stops only the search; department fetches stay in mCompositeDisposable.
     */
    fun cancelLoading() {
        pagingSource?.invalidate()
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        mView.hideProgress()
    }

    /**
     * Adds response users not already present (by equals) to userList itself and returns that same
     * list; a null response leaves it unchanged.
     */
    private fun mergeUsers(
        userList: MutableList<Contacts.DataBean.UserBean>,
        depUserListResponse: DepUserListResponse?
    ): MutableList<Contacts.DataBean.UserBean> {
        depUserListResponse?.data?.forEach { depUserListItem ->
            depUserListItem.users?.forEach { userItem ->
                if (!userList.contains(userItem)) {
                    userList.add(userItem)
                }
            }
        }
        return userList
    }

    fun buildDepartmentTree(
        rootDepInfo: DepartmentNode,
        totalChildDepInfoList: List<DepartmentNode>
    ) {
        // A child level is three code characters longer. For root "001" and the list [001, 001002,
        // 001002003, 001004], the filter keeps 001002, 001002003 and 001004.
        val tarDepCodeLength = rootDepInfo.departmentBean.depCode.length + 3
        val nowChildDepList = mutableListOf<DepartmentNode>()
        //排除掉相同子目录和低于当前部门层级的部门
        val needTreeDepList = totalChildDepInfoList.filter {
            depUserListItem -> depUserListItem.departmentBean.depCode.length >= tarDepCodeLength &&
                depUserListItem.departmentBean.depCode.startsWith(rootDepInfo.departmentBean.depCode)
        }
        val groupByDepcode = needTreeDepList.groupBy {
            it.departmentBean.depCode.length
        }
        // groupBy keeps first-seen order, and the input is sorted by code length, so the first
        // group is the shortest codes (001002, 001004 in the example), which become children; each
        // recursion finds its own level below.
        groupByDepcode.entries.firstOrNull()?.value?.forEach {
            nowChildDepList.add(it)
            buildDepartmentTree(it, needTreeDepList)
        }
        rootDepInfo.children = nowChildDepList

    }

    /**
     * Sums selectedUsers over all descendants but not the node itself, e.g. children with 2 and 1
     * selected and a grandchild with 3 give 6.
     */
    fun countUsers(depInfo: DepartmentNode): Int {
        var count = 0
        depInfo.children?.forEach {
            count += (it.selectedUsers?.count() ?: 0) + countUsers(it)
        }
        return count
    }

    fun loadDepartmentTree() {
        mView.showProgress()
        val departmentTree = HashMap<DepartmentNode, MutableList<DepartmentNode>>()
        val allDepartments = HashMap<String, DepartmentNode>()
        // Hands the cache this same list object, so later changes to `users` show up in the cache
        // too.
        ContactsCache.getInstance().users = users//全量人员
        ContactsCache.getInstance().departments?.forEach { departmentBean ->
            if (allDepartments[departmentBean.depCode] == null) {
                val childrenDepInfo: DepartmentNode = DepartmentNode(departmentBean)
                allDepartments[departmentBean.depCode] = childrenDepInfo
            }
        }//全量部门
        // A department that appears only on a user's record gets its own node, so it still joins
        // the tree.
        users.forEach { userItem ->
            userItem.departments?.forEach { subDepBean ->
                allDepartments[subDepBean.depCode]?.let {
                    addUserToDepartment(it, userItem)
                } ?: run {
                    val subDepNode = DepartmentNode(subDepBean)
                    addUserToDepartment(subDepNode, userItem)
                    allDepartments[subDepBean.depCode] = subDepNode
                }
            }
        }
        if (allDepartments.isEmpty()) {
            mView.hideProgress()
            mView.showEmpty()
            return
        }//用户不属于任何部门
        val allDepCodes = ArrayList<String>(allDepartments.keys)
        // Shorter codes come first, so a parent code is already a tree key before any longer code
        // that it prefixes.
        val sortedDepCodes = allDepCodes.sortedBy {
            it.length
        }
        sortedDepCodes.forEach { tarDepCode: String ->
            var checkRootDep = false
            val rootDeps = departmentTree.keys
            for (rootDepInfo: DepartmentNode in rootDeps) {
                // A prefix match decides the parent; the first key found
                // wins.
                if (tarDepCode.startsWith(rootDepInfo.departmentBean.depCode)) {
                    val tarChildDep = allDepartments[tarDepCode]!!
                    addToTreeMap(departmentTree, rootDepInfo, tarChildDep)
                    checkRootDep = true
                    break
                }
            }//将下级部门挂靠到上级对应部门下
            if (!checkRootDep) {
                val depInfoNode = allDepartments[tarDepCode]!!
                // A code with no prefix key becomes a root whose list starts with itself;
                // buildDepartmentTree's length filter drops that entry.
                addToTreeMap(departmentTree, depInfoNode, depInfoNode)
            }//将最高层级部门作为tree的Key
        }
        departmentTree.keys.forEach { rootDepInfo: DepartmentNode ->
            val totalChildDepInfoList: MutableList<DepartmentNode> =
                departmentTree[rootDepInfo]!!
            buildDepartmentTree(rootDepInfo, totalChildDepInfoList)
        }
        val rootDepList: MutableList<DepartmentNode> = ArrayList(departmentTree.keys)
        if (rootDepList.isNotEmpty()) {
            // Progress is complete once loadedCount reaches the number of distinct department
            // codes.
            totalDepCount = allDepartments.size
            loadedCount.set(0)
            fetchDepartmentUsers(rootDepList)
        }
    }

    /**
     * Number of departments in the tree built by loadDepartmentTree.
     */
    private var totalDepCount: Int = 0
    /**
     * Counts departments either fetched or covered by a fully selected ancestor. It is atomic
     * because fetch callbacks run on the io scheduler.
     */
    private val loadedCount = AtomicInteger(0)

    fun fetchDepartmentUsers(depInfoList: List<DepartmentNode>) {
        val departmentArray = JSONArray()
        depInfoList.forEach {
            departmentArray.put(it.departmentBean.depId)
        }
        val subscsribe = mModel.fetchDepartmentUsers(departmentArray)
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe({ depUserListResponse: DepUserListResponse ->
                depInfoList.forEach { depInfo ->
                    loadedCount.incrementAndGet()
                    // Takes the first response entry with this node's depId; a node with no match
                    // keeps its previous users.
                    for (depUserListItem in depUserListResponse.data) {
                        if (depUserListItem.depId == depInfo.departmentBean.depId) {
                            depInfo.users = depUserListItem.users
                            break
                        }
                    }
                }
                applyDepartmentSelection(depInfoList)
                // This callback has no observeOn, so the view is only touched through
                // runOnUiThread, and only when the view is an Activity.
                if (loadedCount.get() == totalDepCount) {
                    if (mView is Activity) {
                        (mView as Activity).runOnUiThread {
                            mView.hideProgress()
                            mView.showEmpty()
                        }
                    }
                }
            }, { t: Throwable ->
                t.printStackTrace()
                // On failure progress is ended on the main thread no matter how many departments
                // were loaded.
                AndroidSchedulers.mainThread().scheduleDirect {
                    mView.hideProgress()
                    mView.showEmpty()
                }
            })
        mCompositeDisposable.add(subscsribe)
    }

    /**
     * Reads the account config JSON and returns false when a "mainPageTabs" entry with route
     * "/contacts/entry" has an empty or "textChanged" search value.
     */
    fun isContactsEntryVisible(): Boolean {
        try {
            val config = AppContext.getAccountProvider()?.getConfig()
            val configJson = config?.let { JSONObject(it) }
            val jsonArray = configJson?.optJSONArray("mainPageTabs")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    val route = jsonObject?.optString("route")
                    if (route == "/contacts/entry") {
                        val search = jsonObject.optString("search")
                        // optString returns an empty string for a missing key, so a tab without
                        // "search" also hides the entry.
                        if (search.isEmpty() || search == "textChanged") {
                            return false
                        }
                    }
                }
            }
        } catch (e: Throwable) {

        }
        // Missing config, a missing tab, or any parse exception leaves the entry visible.
        return true
    }

}
