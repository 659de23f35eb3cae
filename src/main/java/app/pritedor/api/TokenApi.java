/*
 * A Retrofit endpoint that POSTs to a caller-supplied URL and emits the parsed Token.
 */
package app.pritedor.api;

import com.telrolia.module_pritedor.bean.Token;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TokenApi {

    @POST
    Flowable<Token> requestToken(@Url String url);
}
