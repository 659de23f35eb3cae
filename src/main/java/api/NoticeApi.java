package api;

import com.telrolia.module_notification.api.bean.DeleteNoticeBean;
import com.telrolia.module_notification.api.bean.NoticeBean;
import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 通知接口：地址由调用方拼好（所选单位的 apiUrl + /ecloud/api/v@/...）。
 */
public interface NoticeApi {
    //    通知列表（lastTime 之后的新通知，为空时取全部）
    @GET
    Flowable<NoticeBean> getNotices(@Url String url, @Query("appId") String appId, @Query("sysId") String sysId,
                                    @Query("phone") String phone, @Query("lastTime") String lastTime);

    //    工作通知列表
    @GET
    Flowable<WorkNoticeBean> getWorkNotices(@Url String url, @Query("appId") String appId, @Query("sysId") String sysId,
                                            @Query("phone") String phone, @Query("lastTime") String lastTime);

    //    删除（发送人为撤回）通知
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<DeleteNoticeBean> deleteNotice(@Url String url, @Body RequestBody body);
}
