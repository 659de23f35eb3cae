/*
 * Supplies paged contact search results to the Paging library. Each load builds the versioned
 * department URL and queries the search API with the stored organisation values, search type,
 * input and page. It then maps the response into item maps via ContactsDataMapper. Keys are page
 * numbers starting at 1, and empty or unparsed responses become LoadResult.Error rather than an
 * empty page.
 */
package app.contacts4

import account.SelectedOrgInfo
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import contacts.api.ContactsApi
import com.telrolia.module_contacts.api.bean.Contacts
import contacts3.ContactsDataMapper
import io.reactivex.Single
import network.ApiManager
import scheduler.RxSchedulers

/**
 * 通讯录依据指定条件不同进行加载的数据源
 */
class ContactSearchPagingSource(
    /**
     * 搜索输入
     */
    private val searchInput: String,
    /**
     * 搜索类型
     */
    private val searchType: String
) : RxPagingSource<Int, Map<String, Any?>>() {

    private val resultTransform: ContactsDataMapper = ContactsDataMapper()

    // 始终返回null，刷新时从第1页开始加载
    override fun getRefreshKey(state: PagingState<Int, Map<String, Any?>>): Int? {
        return null
    }

    override fun loadSingle(loadParams: LoadParams<Int>): Single<LoadResult<Int, Map<String, Any?>>> {

        val page = loadParams.key ?: 1

        // The account's app version replaces the @ in the path, so version 2 gives
        // /ecloud/api/v2/appcontacts/department.
        val apiVersion = (app.core2.AppContext.getAccountProvider().getEpAppVersion()).toString()
        val apiUrl =
            SelectedOrgInfo.getApiUrl() + "/ecloud/api/v@/appcontacts/department".replace("@", apiVersion)

        // A network failure is replaced with an empty Contacts object, so the map step decides the
        // result. The catch only covers exceptions thrown while the chain is being built.
        try {
            //请求数据源，转化数据格式
            return ApiManager.getInstance().getApiService(ContactsApi::class.java)
                .searchContacts(
                    apiUrl, SelectedOrgInfo.getEmptyValue(), SelectedOrgInfo.getUserId(),
                    searchType, searchInput, SelectedOrgInfo.getSysId(), page
                ).subscribeOn(RxSchedulers.mainScheduler)
                .onErrorResumeNext { _: Throwable -> Single.just(Contacts()) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map<LoadResult<Int, Map<String, Any?>>> { contacts: Contacts ->

                    val prevKey = if (page <= 1) null else page - 1
                    // Paging stops when paging info is missing, totalPage is 0, or pageIndex
                    // equals totalPage. For example, pageIndex 3 of 3 gives null and page 2 of 5
                    // gives 3. prevKey is null on page 1.
                    val nextKey =
                        if (contacts.paging == null || contacts.paging.pageIndex == contacts.paging.totalPage
                            || contacts.paging.totalPage == 0
                        ) null else page + 1

                    if (contacts.data != null) {
                        // An empty user list is reported as an error even when departments came
                        // back.
                        if (contacts.data.users != null && !contacts.data.users.isEmpty()) {
                            val dataFromNet = resultTransform.toItemList(
                                searchType,
                                contacts.data.users, contacts.data.departments
                            )
                            // 数据（包含加载操作本身）正常
                            LoadResult.Page(dataFromNet, prevKey, nextKey)

                        } else {
                            // 通讯录搜索无结果
                            LoadResult.Error(Throwable("人员选择搜索结果为空！"))
                        }
                    } else {
                        // 通讯录搜索返回数据解析结果为空
                        LoadResult.Error(Throwable("人员选择搜索接口请求失败！"))
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()

            return Single.just(LoadResult.Error(Throwable("通讯录搜索出现错误！")))
        }

    }
}
