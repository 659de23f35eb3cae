package api;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_notification.api.bean.DeleteNoticeBean;
import com.telrolia.module_notification.api.bean.FileUpload;
import com.telrolia.module_notification.api.bean.NoticeBean;
import com.telrolia.module_notification.api.bean.NoticeDetail;
import com.telrolia.module_notification.api.bean.NoticeSend;
import com.telrolia.module_notification.api.bean.QrLoginBean;
import com.telrolia.module_notification.api.bean.Receipt;
import com.telrolia.module_notification.api.bean.Receivers;
import com.telrolia.module_notification.api.bean.UpdateConfirmed;
import com.telrolia.module_notification.api.bean.WorkNoticeBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.Call;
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

    //    通知详情
    @GET
    Call<NoticeDetail> getNoticeItem(@Url String url, @Query("noticeId") String noticeId, @Query("userId") String userId,
                                     @Query("sysId") String sysId);

    //    回执统计：type 0 为确认数，1 为阅读数
    @GET
    Flowable<Receipt> getReceipt(@Url String url, @Query("noticeId") String noticeId, @Query("sysId") String sysId,
                                 @Query("type") int type);

    //    上报已读
    @POST
    Flowable<BaseHttpBean> readNotice(@Url String url, @Query("noticeId") String noticeId);

    //    确认通知
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<UpdateConfirmed> updateReceiver(@Url String url, @Body RequestBody body, @Query("sysId") String sysId);

    //    接收人分页列表：display 为 true 时是已确认（无需确认的通知为已读）的人
    @GET
    Flowable<Receivers> getReceivers(@Url String url, @Query("noticeId") String noticeId, @Query("display") boolean display,
                                     @Query("page") int page, @Query("pageCount") int pageCount, @Query("sysId") String sysId);

    //    上传附件
    @POST
    Flowable<FileUpload> uploadFiles(@Url String url, @Body RequestBody body);

    //    发送通知
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<NoticeSend> sendNotice(@Url String url, @Body RequestBody body, @Query("sysId") String sysId);

    //    扫码登录：用网页登录二维码换取待确认的登录凭证，再确认或取消（qrcode/confirm、qrcode/cancel）
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<QrLoginBean> scanQrCode(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<BaseHttpBean> confirmQrLogin(@Url String url, @Body RequestBody body);
}
