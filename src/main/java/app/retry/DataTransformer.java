/*
 * Builds RetryTransformer instances that turn request failures into errors shown to the user. Each
 * builder supplies four pieces: an item mapper (a pass-through, or for BaseHttpBean a success
 * check that turns a failed bean into an error), an error mapper that replaces network, parsing,
 * HTTP and TLS exceptions with a Throwable whose message is what the user sees, a retry config,
 * and a consumer that shows the mapped error as a toast or a dialog. The short factories further
 * down delegate to one of the four builders, and cacheTransformer also wraps one. The chained
 * instanceof checks depend on their order, because several of the listed exception types are
 * subclasses of others.
 */
package app.retry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import app.core2.AppContext;
import app.dialog.AlertDialogFragment;
import error.InvalidUsernameException;
import error.MessageException;
import error.WrappedException;
import retrofit2.HttpException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;

import org.reactivestreams.Publisher;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * All members are static and the class holds no state, so each factory call builds a fresh
 * RetryTransformer.
 */
public class DataTransformer {

    /**
     * Errors always end in a toast on the application context. HttpException errors are toasted too.
     * MessageException is not listed here and falls to the unknown-error branch.
     */
    public static <T> RetryTransformer<T> createDefaultTransformer() {
        // The arguments are, in order, the item mapper, the error mapper, the source of a
        // RetryConfig for each error, and the consumer that RetryTransformer runs in doOnError.
        return new RetryTransformer<>(
                new Function<T, Observable<T>>() {
                    @Override
                    public Observable<T> apply(T t) throws Exception {
                        return Observable.just(t);
                    }
                },
                new Function<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> apply(Throwable throwable) throws Exception {
                        // The original is printed first because the replacement Throwables below
                        // carry only the original's cause, not the original itself, so its own
                        // stack trace is otherwise lost.
                        throwable.printStackTrace();

                        Throwable originThrowable;
                        // ConnectException extends SocketException, so this branch must stay ahead
                        // of the SocketException one, or a refused connection would get the
                        // server-busy text; the connectivity check then picks a server-side
                        // message or a check-your-network message.
                        if (throwable instanceof UnknownHostException
                                || throwable instanceof ConnectException) {
                            if (isNetworkConnected(AppContext.getApplication())) {
                                // WrappedException marks the network branches, which is what
                                // isNetworkError tests for after mapping.
                                originThrowable = new WrappedException("服务器开小差，请稍后重试", throwable.getCause());
                            } else {
                                originThrowable = new WrappedException("网络连接异常，请检查网络设置", throwable.getCause());
                            }
                        } else if (throwable instanceof SocketTimeoutException
                                || throwable instanceof SocketException) {
                            // SocketTimeoutException is not a SocketException subtype, so both are
                            // named here.
                            originThrowable = new WrappedException("服务器忙，请稍后重试", throwable.getCause());
                        } else if (throwable instanceof NumberFormatException
                                || throwable instanceof IllegalArgumentException
                                || throwable instanceof JsonSyntaxException) {
                            // Parsing failures share one message, and so does any
                            // IllegalArgumentException raised in the chain, such as the one
                            // singleOrError raises in the Single path when the mapper emits more
                            // than one item; MalformedJsonException, an IOException, is not named
                            // in this builder and reaches the unknown-error branch.
                            originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                        } else if (throwable instanceof MessageException) {
                            // MessageException keeps its text but loses its type: the consumer
                            // sees a plain Throwable with the same message.
                            originThrowable = new Throwable(throwable.getMessage());
                        } else if (throwable instanceof InvalidUsernameException) {
                            // InvalidUsernameException passes through with its type; this
                            // builder's consumer still just toasts its message.
                            originThrowable = throwable;
                        } else if (throwable instanceof HttpException) {
                            // Neither the status nor the error body is read here, so every
                            // HttpException, 401 included, becomes the generic no-data message and
                            // is toasted.
                            originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                        } else if (throwable instanceof SSLHandshakeException) {
                            // SSLHandshakeException is an IOException but not a SocketException,
                            // so it reaches this branch; the replacement has no cause at all.
                            originThrowable = new Throwable("连接失败，请尝试其他网络");
                        } else {
                            // Anything else, for example a NoSuchElementException from
                            // singleOrError on an empty mapper result, gets the generic
                            // unknown-error text.
                            originThrowable = new Throwable("未知错误", throwable.getCause());
                        }

                        // Returning an error Observable rather than throwing lets RetryTransformer
                        // make it the stream's error, which then goes through retryWhen and on to
                        // the consumer.
                        return Observable.error(originThrowable);
                    }
                },
                new Function<Throwable, RetryConfig>() {
                    @Override
                    public RetryConfig apply(Throwable throwable) throws Exception {
                        // A fresh default config for each error: one attempt is allowed, but the
                        // default condition answers false, so RetryWithDelay passes the mapped
                        // error on at once, without waiting or resubscribing.
                        return new RetryConfig();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The toast uses the application context from AppContext, not any caller's
                        // context; for example, after a SocketTimeoutException it shows the
                        // server-busy text.
                        showErrorToast(AppContext.getApplication(), throwable);
                    }
                }
        );
    }

    /**
     * Returns true only when the connectivity service exists, an active network is present and
     * that network reports CONNECTED; a missing service or no active network gives false, which
     * makes the mappers choose the check-your-network text.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return activeNetwork.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * Like createDefaultTransformer, but the toast uses the given context. HttpException errors whose a() is
     * 401 pass through unchanged, and HttpException errors get no toast.
     */
    public static <T> RetryTransformer<T> createContextTransformer(final Context context) {
        return new RetryTransformer<>(
                new Function<T, Observable<T>>() {
                    @Override
                    public Observable<T> apply(T t) throws Exception {
                        return Observable.just(t);
                    }
                },
                new Function<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        Throwable originThrowable;
                        if (throwable instanceof UnknownHostException
                                || throwable instanceof ConnectException) {
                            // Connectivity is still checked on the application context; the
                            // context passed in is used only for the toast.
                            if (isNetworkConnected(AppContext.getApplication())) {
                                originThrowable = new WrappedException("服务器开小差，请稍后重试", throwable.getCause());
                            } else {
                                originThrowable = new WrappedException("网络连接异常，请检查网络设置", throwable.getCause());
                            }
                        } else if (throwable instanceof SocketTimeoutException
                                || throwable instanceof SocketException) {
                            originThrowable = new WrappedException("服务器忙，请稍后重试", throwable.getCause());
                        } else if (throwable instanceof NumberFormatException
                                || throwable instanceof IllegalArgumentException
                                || throwable instanceof JsonSyntaxException
                                || throwable instanceof MalformedJsonException) {
                            // Unlike createDefaultTransformer, this builder also names
                            // MalformedJsonException, so malformed JSON gets the no-data text
                            // instead of the unknown-error text.
                            originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                        } else if (throwable instanceof MessageException) {
                            originThrowable = new Throwable(throwable.getMessage());
                        } else if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            // This is the only path that keeps the HttpException type, so it is the only one
                            // the retryAction check below silences.
                            if (httpException.code() == 401) {
                                // For example, a 401 response reaches the subscriber as the
                                // HttpException itself, so the subscriber can still read its code,
                                // and no toast is shown.
                                return Observable.error(httpException);
                            }
                            // Any other status drops the response body and gets the generic
                            // no-data text.
                            originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                        } else if (throwable instanceof SSLHandshakeException) {
                            originThrowable = new Throwable("连接失败，请尝试其他网络");
                        } else {
                            // This includes InvalidUsernameException, which only the default and
                            // activity builders keep as it is.
                            originThrowable = new Throwable("未知错误", throwable.getCause());
                        }

                        return Observable.error(originThrowable);
                    }
                },
                new Function<Throwable, RetryConfig>() {
                    @Override
                    public RetryConfig apply(Throwable throwable) throws Exception {
                        return new RetryConfig();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only HttpException errors that the mapper left as-is arrive here with that type,
                        // and they get no toast.
                        if (throwable instanceof HttpException) {
                            return;
                        }
                        // All other mapped errors, including unknown ones, are toasted on the
                        // caller's context.
                        showErrorToast(context, throwable);
                    }
                }
        );
    }

    /**
     * For a network refresh behind data already shown from a cache: failures are mapped, retried
     * and toasted as in createContextTransformer, then end the stream quietly, so the cached data
     * stays on screen.
     */
    public static <T> FlowableTransformer<T, T> cacheTransformer(final Context context) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // onErrorResumeNext sits after compose, so the consumer has already toasted the
                // error, or skipped a 401, before the stream completes empty; the subscriber gets
                // onComplete and never onError.
                return upstream.compose(DataTransformer.<T>createContextTransformer(context))
                        .onErrorResumeNext(Flowable.<T>empty());
            }
        };
    }

    /**
     * For a plain request: same as createDefaultTransformer.
     */
    public static <T> RetryTransformer<T> networkTransformer() {
        return createDefaultTransformer();
    }

    /**
     * For a file download: same as createContextTransformer; the mapped error still reaches the
     * subscriber, which can close its progress view.
     */
    public static <T> RetryTransformer<T> downloadTransformer(Context context) {
        return createContextTransformer(context);
    }

    public static void showErrorToast(Context application, Throwable throwable) {
        showToast(application, throwable);
    }

    public static void showToast(Context context, Throwable throwable) {
        // Every toast path ends here with the short duration, and the text is getMessage() of the
        // mapped Throwable.
        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * For BaseHttpBean responses. Unsuccessful beans become MessageException. HttpException errors are
     * parsed as BaseHttpBean JSON, yielding either the server error text or a password-change
     * ApiException.
     */
    public static <T extends BaseHttpBean> RetryTransformer<T> createContextBeanTransformer(final Context context) {
        return new RetryTransformer<>(
                new Function<T, Observable<T>>() {
                    /**
                     * 映射具体业务数据的处理类, 返回上层订阅需要的数据
                     * 在这里对服务器返回的数据的业务异常进行解析
                     *
                     * @param t 类似于BaseHttpBean的由T泛型指定的数据类型
                     * @return 返回的类型是 T 类型的封装 Observable<T>
                     * @throws Exception 订阅时的无业务意义的Exception
                     */
                    @Override
                    public Observable<T> apply(T t) throws Exception {
                        // A failed bean becomes MessageException, which the error mapper below
                        // re-wraps as a plain Throwable with the same text, so the consumer toasts
                        // the server's own error text.
                        if (t.isSuccess()) {
                            return Observable.just(t);
                        } else {
                            // If a failed bean has no error object, getError() throws
                            // NullPointerException, which the error mapper turns into the
                            // unknown-error text.
                            return Observable.error(new MessageException(t.getError().getErrorText()));
                        }
                    }
                },
                new Function<Throwable, Observable<T>>() {
                    /**
                     * 映射 throwable 异常的处理
                     * 在这里对网络请求方返回的异常数据进行解析
                     *
                     * @param throwable 请求方返回的异常
                     * @return 返回 T 的类型泛型
                     * @throws Exception 订阅时对网络数据请求解析时的无业务意义的Exception
                     */
                    @Override
                    public Observable<T> apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        Throwable originThrowable;
                        if (throwable instanceof UnknownHostException
                                || throwable instanceof ConnectException) {
                            if (isNetworkConnected(AppContext.getApplication())) {
                                originThrowable = new WrappedException("服务器开小差，请稍后重试", throwable.getCause());
                            } else {
                                originThrowable = new WrappedException("网络连接异常，请检查网络设置", throwable.getCause());
                            }
                        } else if (throwable instanceof SocketTimeoutException
                                || throwable instanceof SocketException) {
                            originThrowable = new WrappedException("服务器忙，请稍后重试", throwable.getCause());
                        } else if (throwable instanceof NumberFormatException
                                || throwable instanceof IllegalArgumentException
                                || throwable instanceof JsonSyntaxException
                                || throwable instanceof MalformedJsonException) {
                            originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                        } else if (throwable instanceof MessageException) {
                            originThrowable = new Throwable(throwable.getMessage());
                        } else if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            // Returned as-is, keeping the HttpException type so retryAction skips it.
                            if (httpException.code() == 401) {
                                return Observable.error(httpException);
                            }
                            try {
                                // Any failure in this block falls into the catch and gives the
                                // generic no-data text: a missing response or error body,
                                // unparsable JSON, a null bean from an empty body, or a bean
                                // without an error object.
                                Gson gson = new Gson();
                                Type type = new TypeToken<BaseHttpBean>() {
                                }.getType();
                                BaseHttpBean baseHttpBean =
                                        gson.fromJson(httpException.response().errorBody().string(), type);
                                // Codes 16999 and 16998 become an ApiException whose message is
                                // modifyPwd and which carries the server text and a hint; for
                                // example, code 16998 yields the hint 密码到期修改, and the error
                                // reaches the subscriber with no toast.
                                if (baseHttpBean.getError() != null
                                        && ((baseHttpBean.getError().getErrorCode() == 16999)
                                        || (baseHttpBean.getError().getErrorCode() == 16998))) {
                                    int errorCode = baseHttpBean.getError().getErrorCode();
                                    String errorHint = "修改密码";
                                    if (errorCode == 16999) {
                                        errorHint = "修改初始密码";
                                    } else if (errorCode == 16998) {
                                        errorHint = "密码到期修改";
                                    }
                                    return Observable.error(
                                            new ApiException("modifyPwd", baseHttpBean.getError().getErrorText(),
                                                    errorHint)
                                    );
                                }
                                // Any other parsed server error shows its own errorText; for
                                // example, a 500 whose body holds an error object toasts that
                                // object's text.
                                originThrowable = new Throwable(baseHttpBean.getError().getErrorText());
                            } catch (Exception e) {
                                // The parse exception e is discarded; as in the other generic
                                // branches, the cause is the HttpException's cause, not the
                                // HttpException.
                                originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                            }
                        } else if (throwable instanceof SSLHandshakeException) {
                            originThrowable = new Throwable("连接失败，请尝试其他网络");
                        } else {
                            originThrowable = new Throwable("未知错误", throwable.getCause());
                        }

                        return Observable.error(originThrowable);
                    }
                },
                new Function<Throwable, RetryConfig>() {
                    /**
                     * 设置重试的配置，retryCondition用于进行重试的条件判定
                     *
                     * @param throwable 重试所处于的Throwable的异常
                     * @return RetryConfig 用于后续的重试配置
                     * @throws Exception 无意义的异常抛出
                     */
                    @Override
                    public RetryConfig apply(Throwable throwable) throws Exception {
                        return new RetryConfig();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 显示错误
                        if (throwable instanceof HttpException) {
                            // After mapping, only 401 responses keep the HttpException type, so
                            // this check skips exactly those.
                            return;
                        }

                        // ApiException, which means the password must be changed, also gets no
                        // toast and goes on to the subscriber's error callback.
                        if (throwable instanceof ApiException) {
                            return;
                        }

                        // Everything else, including the re-wrapped error text of a failed bean,
                        // is toasted on the given context.
                        showErrorToast(context, throwable);
                    }
                }
        );
    }

    /**
     * Like createContextBeanTransformer, except that errors are shown in dialogs on the activity,
     * the server's code 21000 gets its own dialog, and HttpException bodies are read for their
     * text without the password-change case.
     */
    public static <T extends BaseHttpBean> RetryTransformer<T> createActivityBeanTransformer(final AppCompatActivity activity) {
        return new RetryTransformer<>(
                new Function<T, Observable<T>>() {
                    @Override
                    public Observable<T> apply(T t) throws Exception {
                        if (t.isSuccess()) {
                            return Observable.just(t);
                        } else {
                            // Code 21000 becomes InvalidUsernameException with the text from
                            // resources instead of the server's; the error mapper keeps its type
                            // so the consumer can route it.
                            if (t.getError().getErrorCode() == 21000) {
                                return Observable.error(new InvalidUsernameException(activity.getString(R.string.base_invalid_username)));
                            }
                            return Observable.error(new MessageException(t.getError().getErrorText()));
                        }
                    }
                },
                new Function<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        Throwable originThrowable;
                        if (throwable instanceof UnknownHostException
                                || throwable instanceof ConnectException) {
                            if (isNetworkConnected(AppContext.getApplication())) {
                                originThrowable = new WrappedException("服务器开小差，请稍后重试", throwable.getCause());
                            } else {
                                originThrowable = new WrappedException("网络连接异常，请检查网络设置", throwable.getCause());
                            }
                        } else if (throwable instanceof SocketTimeoutException
                                || throwable instanceof SocketException) {
                            originThrowable = new WrappedException("服务器忙，请稍后重试", throwable.getCause());
                        } else if (throwable instanceof NumberFormatException
                                || throwable instanceof IllegalArgumentException
                                || throwable instanceof JsonSyntaxException
                                || throwable instanceof MalformedJsonException) {
                            originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                        } else if (throwable instanceof MessageException) {
                            originThrowable = new Throwable(throwable.getMessage());
                        } else if (throwable instanceof InvalidUsernameException) {
                            originThrowable = throwable;
                        } else if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            if (httpException.code() == 401) {
                                return Observable.error(httpException);
                            }
                            try {
                                Gson gson = new Gson();
                                Type type = new TypeToken<BaseHttpBean>() {
                                }.getType();
                                BaseHttpBean baseHttpBean =
                                        gson.fromJson(httpException.response().errorBody().string(), type);
                                // Codes 16999 and 16998 get no ApiException in this builder, so
                                // every parsed body shows its errorText, and a body without an
                                // error object throws inside the try and gets the no-data text.
                                originThrowable = new Throwable(baseHttpBean.getError().getErrorText());
                            } catch (Exception e) {
                                originThrowable = new Throwable("没有请求到数据，修复中...", throwable.getCause());
                            }
                        } else if (throwable instanceof SSLHandshakeException) {
                            originThrowable = new Throwable("连接失败，请尝试其他网络");
                        } else {
                            originThrowable = new Throwable("未知错误", throwable.getCause());
                        }

                        return Observable.error(originThrowable);
                    }
                },
                new Function<Throwable, RetryConfig>() {
                    @Override
                    public RetryConfig apply(Throwable throwable) throws Exception {
                        return new RetryConfig();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 显示错误
                        if (throwable instanceof HttpException) {
                            // Only HttpException errors passed through by the 401 check arrive here with
                            // that type, and they get no dialog.
                            return;
                        }
                        // The username case shows the fixed resource text with an OK button; every
                        // other error shows its mapped message in a plain dialog.
                        if (throwable instanceof InvalidUsernameException) {
                            handleInvalidUsername(activity);
                        } else {
                            handleError(activity, throwable);
                        }
                    }
                }
        );
    }

    public static void handleError(AppCompatActivity activity, Throwable throwable) {
        showErrorDialog(activity, throwable);
    }

    public static void handleInvalidUsername(final AppCompatActivity activity) {
        showInvalidUsernameDialog(activity);
    }

    public static void showErrorDialog(AppCompatActivity activity, Throwable throwable) {
        // Shown through the activity's support fragment manager, with the mapped message as the
        // dialog text and no buttons set here.
        new AlertDialogFragment()
                .setContentText(throwable.getMessage())
                .show(activity.getSupportFragmentManager());
    }

    public static void showInvalidUsernameDialog(final AppCompatActivity activity) {
        // The dialog is held in a final local so that the OK button's click listener can dismiss
        // it.
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setContentText(activity.getString(R.string.base_invalid_username))
                .setButtonTexts(activity.getString(R.string.base_ok))
                .setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * True only for the WrappedException that the mappers create for unknown-host,
     * refused-connection, socket-timeout and other socket errors, so it answers usefully only for
     * mapped errors: a raw SocketTimeoutException gives false.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof WrappedException;
    }


    /**
     * The default transformer (application toast on errors), as the presenters compose it.
     */
    public static <T> RetryTransformer<T> create() {
        return createDefaultTransformer();
    }

    /**
     * The transformer that reports errors on the given context.
     */
    public static <T> RetryTransformer<T> create(Context context) {
        return createContextTransformer(context);
    }

    /**
     * The transformer of a request that runs behind a loading state: errors are reported on the
     * given context.
     */
    public static <T> RetryTransformer<T> transformLoading(Context context) {
        return createContextTransformer(context);
    }

    /**
     * For a request bound to a context (the JS bridge's app download on the application, which
     * lives as long as the app): errors are mapped, retried and toasted as in
     * createContextTransformer.
     */
    public static <T> RetryTransformer<T> bindLifecycle(Context context) {
        return createContextTransformer(context);
    }

    /**
     * The transformer of a request whose errors are reported on the given context.
     */
    public static <T> RetryTransformer<T> transformWithDialog(Context context) {
        return createContextTransformer(context);
    }

    /**
     * For a plain request: same as createDefaultTransformer.
     */
    public static <T> RetryTransformer<T> transformer() {
        return createDefaultTransformer();
    }

    /**
     * A request of an activity's screen (the log-in): errors show in a dialog on the activity.
     */
    public static <T extends BaseHttpBean> RetryTransformer<T> of(AppCompatActivity activity) {
        return createActivityBeanTransformer(activity);
    }

    /**
     * A request behind a loading state (the org log-in): server errors toasted on the context; a
     * password that must be changed comes as ApiException.
     */
    public static <T extends BaseHttpBean> RetryTransformer<T> loadingTransformer(Context context) {
        return createContextBeanTransformer(context);
    }

    /**
     * Same builder as loadingTransformer: bean success check, password-change ApiException, and
     * toasts on the given context.
     */
    public static <T extends BaseHttpBean> RetryTransformer<T> getTransformer(Context context) {
        return createContextBeanTransformer(context);
    }
}
