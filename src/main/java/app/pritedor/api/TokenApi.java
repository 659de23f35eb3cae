package app.pritedor.api;

import com.telrolia.module_pritedor.bean.Token;

import io.reactivex.h_2;

import lj.o_2;
import lj.y_2;

/**
 * Requests a token from a full URL passed per call, so no base URL is needed for this endpoint.
 */
public interface TokenApi {

    @o_2
    h_2<Token> requestToken(@y_2 String url);
}
