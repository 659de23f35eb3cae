/*
 * Loads contact search results one page at a time for the Paging library by calling the contacts
 * search endpoint with the keyword, the department and the selected organisation's values.
 * loadSingle builds the versioned URL and runs the request on the IO scheduler. Any request error
 * is turned into a fresh Contacts object. The response is then mapped on the main thread into a
 * Page, or into an Error result when the search is empty or no data came back. Page keys are
 * one-based page numbers, and a refresh restarts from page 1.
 */
package app.contacts2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import com.telrolia.module_contacts.api.bean.Contacts;

import contacts3.ContactsDataMapper;

import contacts.api.ContactsApi;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import account.SelectedOrgInfo;

import network.ApiManager;

import app.core2.AppContext;

public class ContactsSearchSource extends RxPagingSource<Integer, Map<String, Object>>
{

    /**
     * Shared by every page load; it turns the users and departments of one response into the Map
     * items of a page.
     */
    public final ContactsDataMapper dataMapper = new ContactsDataMapper();
    public final String keyword;
    public final String departmentId;

    public ContactsSearchSource(String keyword, String departmentId)
    {
        this.keyword = keyword;
        this.departmentId = departmentId;
    }

    @NonNull
    @Override
    public Single<PagingSource.LoadResult<Integer, Map<String, Object>>> loadSingle(PagingSource.LoadParams<Integer> params)
    {

        // A null key means the first load or a refresh, so loading starts at page 1.
        Integer pageIndex = params.getKey();
        if (pageIndex == null)
        {
            pageIndex = 1;
        }
        String version = "" + AppContext.getAccountProvider().getEpAppVersion();
        // replace acts only on the path literal before it is joined to the base URL, so a version
        // of 3 gives the base URL plus "/ecloud/api/v3/appcontacts/department".
        String url = SelectedOrgInfo.getApiUrl() + "/ecloud/api/v@/appcontacts/department".replace("@", version);

        try
        {
            // A final copy of the page number, so the mapping callback below can derive the
            // previous and next keys from it.
            final Integer currentPage = pageIndex;
            return ApiManager.getInstance().create(ContactsApi.class)
                    .searchContacts(url, SelectedOrgInfo.getEmptyValue(), SelectedOrgInfo.getUserId(),
                            departmentId, keyword, SelectedOrgInfo.getSysId(), pageIndex)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Contacts>>()
                    {
                        @Override
                        public SingleSource<? extends Contacts> apply(Throwable e) throws Exception
                        {
                            // Swallows the request error so the stream still emits a value; the
                            // map step then chooses between Page and Error from this object's
                            // fields.
                            return Single.just(new Contacts());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Contacts, PagingSource.LoadResult<Integer, Map<String, Object>>>()
                    {
                        @Override
                        public PagingSource.LoadResult<Integer, Map<String, Object>> apply(Contacts contacts) throws Exception
                        {

                            // Page 1 has no previous key; page 3 gets 2.
                            Integer prevKey = currentPage <= 1 ? null : currentPage - 1;
                            Integer nextKey = null;

                            //还有下一页
                            if (contacts.getPaging() != null && contacts.getPaging().getPageIndex() != contacts.getPaging().getTotalPage()
                                    && contacts.getPaging().getTotalPage() != 0)
                            {
                                // If the server reports page 2 of 5, the next key is currentPage +
                                // 1. Page 5 of 5, or a total of 0, leaves the key null, so no
                                // further page is requested.
                                nextKey = currentPage + 1;
                            }

                            if (contacts.getData() != null)
                            {
                                if ((contacts.getData().getUsers() != null && !contacts.getData().getUsers().isEmpty())
                                        || (contacts.getData().getDepartments() != null && !contacts.getData().getDepartments().isEmpty()))
                                {
                                    return new PagingSource.LoadResult.Page<>(dataMapper.toItemList(departmentId, contacts.getData().getUsers(), contacts.getData().getDepartments()),
                                            prevKey, nextKey);
                                } else
                                {
                                    // An empty search gets its own exception type, separate from
                                    // the plain Throwable used when the response has no data.
                                    return new PagingSource.LoadResult.Error<>(new SearchEmptyException("搜索结果为空！"));
                                }
                            } else
                            {
                                return new PagingSource.LoadResult.Error<>(new Throwable("通讯录搜索接口请求失败！"));
                            }
                        }
                    });
        } catch (Exception e)
        {
            e.printStackTrace();
            // Anything thrown while building the request, before the stream exists, is still
            // delivered as an Error result instead of escaping loadSingle.
            return Single.just(new PagingSource.LoadResult.Error<>(new Throwable("通讯录搜索出现错误！")));
        }

    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, Map<String, Object>> state)
    {
        // With no refresh key, a refresh loads from page 1, because loadSingle defaults a null key
        // to 1.
        return null;
    }

    public static class SearchEmptyException extends Throwable
    {
        public SearchEmptyException(String message)
        {
            super(message);
        }
    }
}
