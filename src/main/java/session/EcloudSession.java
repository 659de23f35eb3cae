package session;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import app.core2.RequestSigner;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Developer-mode session: signs each request with the app secret (RequestSigner: method, path,
 * query, body MD5, nonce and timestamp) and names the session's key id, in the
 * X-TelroLia-WebApi-* headers.
 */
public class EcloudSession implements Interceptor {

    public static final String HEADER_KEY = "X-TelroLia-WebApi-Key";
    public static final String HEADER_CONTENT_MD5 = "X-TelroLia-WebApi-Content-MD5";
    public static final String HEADER_NONCE = "X-TelroLia-WebApi-Nonce";
    public static final String HEADER_TIMESTAMP = "X-TelroLia-WebApi-Timestamp";
    public static final String HEADER_SIGNATURE = "X-TelroLia-WebApi-Signature";

    public final String secretKey;
    public final String keyId;

    public EcloudSession(String secretKey, String keyId) {
        // Null becomes "" because OkHttp rejects null header values, and the signer always gets a
        // string.
        this.secretKey = secretKey == null ? "" : secretKey;
        this.keyId = keyId == null ? "" : keyId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The body is written out in full to hash it; a null body is signed as "".
        String bodyMd5 = RequestSigner.INSTANCE.encodeBodyMd5(bodyString(request.body()));
        long timestamp = System.currentTimeMillis();
        // A 36-character UUID minus its four dashes: 32 hex characters, new for every request.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> params = RequestSigner.INSTANCE.parseQueryParams(request.url());
        URL url = request.url().url();
        String signature = RequestSigner.INSTANCE.signRequest(bodyMd5, timestamp, nonce, params,
                request.method(), url, secretKey);
        // header() replaces an existing value, so a request passing through twice keeps one set of
        // signing headers.
        Request.Builder builder = request.newBuilder()
                .header(HEADER_KEY, keyId)
                .header(HEADER_NONCE, nonce)
                .header(HEADER_TIMESTAMP, String.valueOf(timestamp))
                .header(HEADER_SIGNATURE, signature);
        // Sent only when non-empty; the signature used the same value either way.
        if (!bodyMd5.isEmpty()) {
            builder.header(HEADER_CONTENT_MD5, bodyMd5);
        }
        return chain.proceed(builder.build());
    }

    public static String bodyString(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
