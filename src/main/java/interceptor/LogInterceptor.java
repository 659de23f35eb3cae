package interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.core2.LogUploader2;
import logging.Logger2;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request's method and URL, and the response code and time taken (or the failure), and
 * records it in the network log (LogUploader2: the netlog table, uploaded in batches) with its text
 * bodies (JSON, form, text; a file's is not kept). A request that cannot be recorded (the log
 * database is not reached from the main thread) is only logged.
 */
public class LogInterceptor implements Interceptor {

    public static final String TAG = "Http";

    /** Bodies are kept up to 1 MiB. */
    private static final long MAX_BODY = 1024L * 1024L;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime measures the duration and is not moved by clock changes; currentTimeMillis is
        // the recorded request time.
        long start = System.nanoTime();
        long requestTime = System.currentTimeMillis();
        Logger2.d(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger2.d(TAG, "<-- HTTP FAILED " + request.url() + ": " + e.getMessage());
            // A failed call is recorded with the exception text as the response and an empty
            // result code, then rethrown unchanged.
            record(request, String.valueOf(e), "", requestTime);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Logger2.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        ResponseBody body = response.body();
        // peekBody copies at most MAX_BODY bytes without consuming the body, so the caller can
        // still read it; longer bodies are recorded cut at 1 MiB.
        record(request, body != null && isText(body.contentType()) ? response.peekBody(MAX_BODY).string() : "",
                String.valueOf(response.code()), requestTime);
        return response;
    }

    private static void record(Request request, String res, String resultCode, long requestTime) {
        try {
            LogUploader2.getInstance().recordLog(request.method(), request.url().encodedPath(), bodyOf(request.body()),
                    res, resultCode, requestTime, System.currentTimeMillis());
        } catch (Exception e) {
            Logger2.d(TAG, "not recorded: " + e.getMessage());
        }
    }

    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || "x-www-form-urlencoded".equals(type.subtype()));
    }

    /** A text body (JSON, form, text) as sent; a file or multipart body is not kept (nor written twice). */
    private static String bodyOf(RequestBody body) throws IOException {
        // One-shot and duplex bodies cannot be written a second time. A body of unknown length
        // (-1) or over 1 MiB is skipped too.
        if (body == null || !isText(body.contentType()) || body.isOneShot() || body.isDuplex() || body.contentLength() < 0 || body.contentLength() > MAX_BODY) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
