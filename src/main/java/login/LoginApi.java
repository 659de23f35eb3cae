/*
 * Declares the Retrofit endpoints for login, organisation lookup, tokens, passwords, verification
 * codes, app configuration and WeChat binding. Methods with a fixed path resolve against the base
 * URL of the Retrofit instance that creates the interface. Methods taking an @Url argument go to
 * whatever absolute URL the caller builds. Flowable methods send their request when subscribed and
 * emit the parsed response, while Call methods return a Retrofit Call that the caller executes or
 * enqueues itself. Request bodies arrive as prebuilt RequestBody objects, so the caller chooses
 * their media type and serialisation.
 */
package login;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_login.api.bean.EPConfigResponseBean;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.api.bean.LoginScheme;
import com.telrolia.module_login.api.bean.ModifyPwdResultBean;
import com.telrolia.module_pritedor.bean.Org;
import com.telrolia.module_login.api.bean.OrgConfig;
import com.telrolia.module_pritedor.bean.Token;
import com.telrolia.module_login.api.bean.WeChatLogin;

import okhttp3.RequestBody;

import retrofit2.Call;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.Body;

/**
 * getOrgsByPhone and getOrgByPhone hit the same domain endpoint and differ only in returning a
 * Flowable or a Call. Likewise, the three getToken methods share a URL-driven POST and differ only
 * in return type and in whether JSON headers are forced.
 */
public interface LoginApi {
    //    用户密码登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/ecloud/api/v4/login/password")
    Flowable<Login> loginByPassword(@Body RequestBody body);

    //    通过验证码登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/ecloud/api/v4/login/code")
    Flowable<Login> loginByCode(@Body RequestBody body);

    //    通过手机获取所属单位
    @GET("/ecloud/api/v4/login/domain")
    Flowable<Org> getOrgsByPhone(@Query("appId") String appId, @Query("phone") String phone);

    //    通过手机获取所属单位（同步调用）
    @GET("/ecloud/api/v4/login/domain")
    Call<Org> getOrgByPhone(@Query("appId") String appId, @Query("phone") String phone);

    //    获取EP配置
    @POST
    Flowable<EPConfigResponseBean> getEpConfig(@Url String url);


    //    获取token
    @POST
    Call<Token> getTokenByUrl(@Url String url, @Body RequestBody body);

    //    获取token
    @POST
    Flowable<Token> getTokenWithAccount(@Url String url, @Body RequestBody body);

    //    获取token
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<Token> getTokenWithJson(@Url String url, @Body RequestBody body);

    //    刷新token（同步调用），url 为 {apiUrl}/ebu/api/v{n}/refreshToken
    @POST
    Call<Token> refreshTokenSync(@Url String url, @Body RequestBody body);

    //    刷新token，url 同上
    @POST
    Flowable<Token> refreshToken(@Url String url, @Body RequestBody body);

    //    通过手机获取所属单位列表（同步调用），url 为 AppConstants.orgListUrl
    @GET
    Call<Org> getOrgList(@Url String url, @Query("phone") String phone);

    /**
     * Fetches the login scheme from a caller-supplied URL and passes the token as the access_token
     * query parameter rather than as a header.
     */
    @GET
    Flowable<LoginScheme> getLoginScheme(@Url String url, @Query("access_token") String token);

    //    密钥自动登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/ecloud/api/v2/login/keyAutoLogin")
    Flowable<Login> loginByAutoKey(@Body RequestBody body);

    /**
     * Posts a WeChat login request to a caller-built URL; its result type is the same as
     * bindWeChatLogin's.
     */
    @POST
    Flowable<WeChatLogin> loginWithWeChat(@Url String url, @Body RequestBody body);

    /**
     * Has the same URL-plus-body form and result type as resetPassword, so the two differ only in
     * the URL the caller passes.
     */
    @POST
    Flowable<ModifyPwdResultBean> modifyPassword(@Url String url, @Body RequestBody body);


    //    发送登录验证码
    @GET("/ecloud/api/v2/login/code")
    Flowable<BaseHttpBean> sendLoginCode(@Query("phone") String phone, @Query("appId") String appId, @Query("appName") String appName);

    //    发送修改密码验证码
    @GET("/ecloud/api/v2/login/code/updatePwd")
    Flowable<BaseHttpBean> sendUpdatePwdCode(@Query("phone") String phone, @Query("appId") String appId, @Query("appName") String appName);

    //    发送绑定设备验证码
    @GET("/ecloud/api/v2/login/code/bindingDevice")
    Flowable<BaseHttpBean> bindDevice(@Query("phone") String phone, @Query("appId") String appId, @Query("appName") String appName);


    //    绑定微信登录
    @POST
    Flowable<WeChatLogin> bindWeChatLogin(@Url String url, @Body RequestBody body);

    //   应用配置接口
    @GET("/ecloud/api/v4/login/app_config")
    Flowable<OrgConfig> getAppConfig(@Query("appId") String appId, @Query("sysId") String sysId, @Query("version") String version, @Query("openTest") boolean openTest);

    //    修改密码
    @POST
    Flowable<ModifyPwdResultBean> resetPassword(@Url String url, @Body RequestBody body);
}
