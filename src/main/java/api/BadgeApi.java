package api;

import com.telrolia.module_workbench.api.bean.WorkBenchMenuBean;
import com.telrolia.module_workbench.api.bean.WorkbenchBadgeBean;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 工作台接口
 */
public interface BadgeApi {

    /**
     * 工作台菜单
     */
    @GET
    Flowable<WorkBenchMenuBean> getMenus(@Url String url, @Query("appCode") String appCode, @Query("sysId") String sysId, @Query("userId") String userId);

    /**
     * 机构配置的工作台菜单地址
     */
    @GET
    Flowable<WorkBenchMenuBean> getCustomMenus(@Url String url, @Query("appCode") String appCode, @Query("sysId") String sysId, @Query("userId") String userId, @Query("phone") String phone);

    /**
     * 工作台菜单未读数
     */
    @GET
    Flowable<WorkbenchBadgeBean> getUnreadCountList(@Url String url);
}
