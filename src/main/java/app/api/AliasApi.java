package app.api;

import com.telrolia.ecloud.api.bean.AliasBind;

import hi.c0_2;

import io.reactivex.h_2;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AliasApi {

    /**
     * An absolute url replaces the Retrofit base URL. A relative one is resolved against it.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST
    h_2<AliasBind> bind(@Url String url, @Body c0_2 body);
}
