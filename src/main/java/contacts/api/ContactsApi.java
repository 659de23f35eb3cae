package contacts.api;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_contacts.api.bean.ContactGroupMember;
import com.telrolia.module_contacts.api.bean.ContactGroupResponse;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.api.bean.CreateAndUpdateGroupResponse;
import com.telrolia.module_contacts.api.bean.DepUserListResponse;
import com.telrolia.module_contacts.api.bean.Person;

import okhttp3.RequestBody;

import io.reactivex.Flowable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 通讯录接口
 */
public interface ContactsApi {
    /**
     * 通讯录搜索
     */
    @GET
    Single<Contacts> searchContacts(@Url String url,
                                 @Query("depId") String depId,
                                 @Query("userId") String userId,
                                 @Query("type") String type,
                                 @Query("search") String keyword,
                                 @Query("sysId") String sysId,
                                 @Query("pageIndex") int pageIndex);

    /**
     * 获取联系人
     *
     * @param url         获取联系人接口
     * @param tarUserId   目标用户ID
     * @param curUserId   当前用户ID
     * @param sysId       系统ID
     */
    @GET
    Flowable<Person> getPerson(@Url String url,
                          @Query("tarUserId") String tarUserId,
                          @Query("userId") String curUserId,
                          @Query("sysId") String sysId);

    /**
     * 获取群组列表
     *
     * @param url 获取联系人组接口
     */
    @GET
    Flowable<ContactGroupResponse> getContactGroups(@Url String url);

    /**
     * 删除群
     *
     * @param url     删除群接口
     * @param groupId 群组的UID
     */
    @POST
    Flowable<BaseHttpBean> removeGroup(@Url String url, @Query("groupId") String groupId);

    /**
     * 查询部门成员
     *
     * @param url 查询部门成员
     */
    @POST
    Flowable<DepUserListResponse> queryDepUsers(@Url String url, @Body RequestBody body);

    /**
     * 新增群/修改群成员
     *
     * @param url      新增/修改联系人组接口
     * @param bodyData 请求体
     * @return 创建群组的结果
     */
    @POST
    Flowable<CreateAndUpdateGroupResponse> createGroup(@Url String url,
                                                  @Body RequestBody bodyData);

    /**
     * 部门联系人
     *
     * @param url 部门联系人接口
     */
    @GET
    Flowable<Contacts> getDepContacts(@Url String url, @Query("depId") String depId, @Query("userId") String userId, @Query("sysId") String sysId);

    // 获取群组成员
    @GET
    Flowable<ContactGroupMember> getGroupMembers(@Url String url, @Query("groupId") String groupId);
}
