package api;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.api.bean.RequestTokenCodeResponse;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudinspectbase.base.BaseResponse;
import com.telrolia.inspect_for_skeg.api.bean.IssueAppendResponseData;
import com.telrolia.inspect_for_skeg.api.bean.IssueTypeDataResponse;
import com.telrolia.inspect_for_skeg.api.bean.IssueUploadContractResponse;
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse;
import com.telrolia.inspect_for_skeg.api.bean.StartInspectResponseData;
import com.telrolia.inspect_for_skeg.api.bean.StopInspectResponseData;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's general requests on full URLs: file download and upload, the update info, and the
 * request-log upload.
 */
public interface ApiService2 {

    /**
     * 下载文件 (streamed, so large files are not held in memory)
     */
    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String url);

    /**
     * 上传文件
     */
    @POST
    Call<ResponseBody> upload(@Url String url, @Body RequestBody body);

    /**
     * 获取更新信息
     */
    @GET
    Flowable<UpdateInfo> getUpdateInfo(@Url String url);

    /**
     * 检查更新 (the same request as getUpdateInfo)
     */
    @GET
    Flowable<UpdateInfo> checkUpdate(@Url String url);

    /**
     * 上传网络请求日志
     */
    @POST
    Observable<BaseHttpBean> uploadLogs(@Url String url, @Body RequestBody body);

    /**
     * 请求第三方验证码 (the JS bridge's getThirdPartyVerifyCode)
     */
    @POST
    Flowable<RequestTokenCodeResponse> post(@Url String url, @Body RequestBody body);

    /**
     * 巡查加报：获取工程的巡查部位
     */
    @POST("api/v1/ssReportInspect/getInfo")
    Call<BaseResponse<IssueAppendResponseData>> importParts(@Body RequestBody requestBody);

    /**
     * 巡查加报：上报
     */
    @POST("api/v1/ssReportInspect/add")
    Call<BaseResponse<String>> uploadReport(@Body RequestBody requestBody);

    /**
     * 巡查附件上传，返回附件信息（attaId）
     */
    @Multipart
    @POST("api/v1/ssReportInspect/upload")
    Call<BaseResponse<Object>> uploadAttachments(@Part List<MultipartBody.Part> list);

    /**
     * 巡查：开始巡查，返回服务端巡查id
     */
    @POST("api/patrol/app/v1/inspects")
    Call<BaseResponse<StartInspectResponseData>> startInspect(@Body RequestBody body);

    /**
     * 巡查：结束巡查（请求体带服务端巡查id、结束时间和位置、签名）
     */
    @POST("api/patrol/app/v1/inspects")
    Call<BaseResponse<StopInspectResponseData>> stopInspect(@Body RequestBody body);

    /**
     * 巡查：上报轨迹
     */
    @POST("api/patrol/app/v1/path")
    Call<BaseResponse<Boolean>> postJson(@Body RequestBody body);

    /**
     * 巡查：删除巡查记录
     */
    @DELETE("api/patrol/app/v1/delete")
    Call<BaseResponse<Boolean>> deleteInspect(@Query("inspectId") String inspectId);

    /**
     * 巡查：上报一条问题
     */
    @POST("api/patrol/app/v1/report")
    Call<BaseResponse<Boolean>> uploadIssue(@Body RequestBody body);

    /**
     * 巡查：一次上报多条问题
     */
    @POST("api/patrol/app/v1/reports")
    Call<BaseResponse<Boolean>> uploadCombinedReport(@Body RequestBody body);

    /**
     * 文件上传（签名等），返回附件信息（attaId）
     */
    @Multipart
    @POST("api/basic/v1/file/upload")
    Call<BaseResponse<Object>> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * 巡查：工程的巡查细项
     */
    @POST("api/patrol/app/v1/checkpoint")
    Call<BaseResponse<List<SkegTaskItemResponse>>> fetchTaskItems(@Body RequestBody body);

    /**
     * 问题上报：工程按操作类型（指派）可选的责任单位
     */
    @GET("api/patrol/app/v1/issue/option")
    Call<BaseResponse<List<IssueUploadContractResponse>>> getUploadContracts(@Query("operationType") String operationType,
                                                                             @Query("projectId") String projectId);

    /**
     * 问题上报：工程的问题类型
     */
    @POST("api/patrol/app/v1/listSuggestionTypeBySignId")
    Call<BaseResponse<IssueTypeDataResponse>> getIssueType(@Body RequestBody body);
}
