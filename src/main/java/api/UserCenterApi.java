package api;

import com.telrolia.usercenter.api.bean.ManageBean;
import com.telrolia.usercenter.api.bean.UserInfoBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The user centre's requests, on full URLs of the organisation's server.
 */
public interface UserCenterApi {

    /**
     * 用户信息及菜单
     */
    @GET
    Flowable<UserInfoBean> getUserInfo(@Url String url);

    /**
     * 管理数据
     */
    @GET
    Flowable<ManageBean> getManageData(@Url String url);
}
