package contacts.api;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_contacts.api.bean.ContactGroupMember;
import com.telrolia.module_contacts.api.bean.ContactGroupResponse;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.api.bean.CreateAndUpdateGroupResponse;
import com.telrolia.module_contacts.api.bean.DepUserListResponse;
import com.telrolia.module_contacts.api.bean.Person;

import hi.c0_2;

import io.reactivex.h_2;
import io.reactivex.x_2;

import lj.a_2;
import lj.f_2;
import lj.o_2;
import lj.t_2;
import lj.y_2;

/**
 * 通讯录接口
 */
public interface ContactsApi {
    /**
     * 通讯录搜索
     */
    @f_2
    x_2<Contacts> searchContacts(@y_2 String url,
                                 @t_2("depId") String depId,
                                 @t_2("userId") String userId,
                                 @t_2("type") String type,
                                 @t_2("search") String keyword,
                                 @t_2("sysId") String sysId,
                                 @t_2("pageIndex") int pageIndex);

    /**
     * 获取联系人
     *
     * @param url         获取联系人接口
     * @param tarUserId   目标用户ID
     * @param curUserId   当前用户ID
     * @param sysId       系统ID
     */
    @f_2
    h_2<Person> getPerson(@y_2 String url,
                          @t_2("tarUserId") String tarUserId,
                          @t_2("userId") String curUserId,
                          @t_2("sysId") String sysId);

    /**
     * 获取群组列表
     *
     * @param url 获取联系人组接口
     */
    @f_2
    h_2<ContactGroupResponse> getContactGroups(@y_2 String url);

    /**
     * 删除群
     *
     * @param url     删除群接口
     * @param groupId 群组的UID
     */
    @o_2
    h_2<BaseHttpBean> removeGroup(@y_2 String url, @t_2("groupId") String groupId);

    /**
     * 查询部门成员
     *
     * @param url 查询部门成员
     */
    @o_2
    h_2<DepUserListResponse> queryDepUsers(@y_2 String url, @a_2 c0_2 body);

    /**
     * 新增群/修改群成员
     *
     * @param url      新增/修改联系人组接口
     * @param bodyData 请求体
     * @return 创建群组的结果
     */
    @o_2
    h_2<CreateAndUpdateGroupResponse> createGroup(@y_2 String url,
                                                  @a_2 c0_2 bodyData);

    /**
     * 部门联系人
     *
     * @param url 部门联系人接口
     */
    @f_2
    h_2<Contacts> getDepContacts(@y_2 String url, @t_2("depId") String depId, @t_2("userId") String userId, @t_2("sysId") String sysId);

    // 获取群组成员
    @f_2
    h_2<ContactGroupMember> getGroupMembers(@y_2 String url, @t_2("groupId") String groupId);
}
