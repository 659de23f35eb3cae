/*
 * Retrofit interface that posts JSON alias requests to a URL given by the caller; both methods
 * send the given body and return the response as a Flowable of AliasBind.
 */
package app.api;

import com.telrolia.ecloud.api.bean.AliasBind;

import okhttp3.RequestBody;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AliasApi {

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST
    Flowable<AliasBind> postAlias(@Url String url, @Body RequestBody body);

    /**
     * 删除别名，url 同上
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST
    Flowable<AliasBind> delete(@Url String url, @Body RequestBody body);
}
