/*
 * Holds one retry policy: how many attempts RetryWithDelay may consider, the delay before each,
 * and an asynchronous yes-or-no condition. The no-argument constructor copies the static defaults,
 * which allow one attempt but whose condition always answers false, so default configs never
 * retry.
 */
package app.retry;

import io.reactivex.Single;

/**
 * 对于需要RxJava2 retry的参数封装, 包括重试判定
 */
public class RetryConfig {

    /**
     * These defaults are public and not final; changing them affects every RetryConfig built
     * afterwards with the no-argument constructor.
     */
    public static int DEFAULT_MAX_RETRIES = 1;
    public static int DEFAULT_DELAY_MILLIS = 1000;
    public static Provider<Single<Boolean>> DEFAULT_RETRY_CONDITION = new Provider<Single<Boolean>>() {
        @Override
        public Single<Boolean> call() {
            return Single.just(false);
        }
    };

    public int maxRetries;
    public int delayMillis;
    public Provider<Single<Boolean>> retryCondition;

    public RetryConfig() {
        this(DEFAULT_MAX_RETRIES, DEFAULT_DELAY_MILLIS, DEFAULT_RETRY_CONDITION);
    }

    public RetryConfig(int maxRetries, int delayMillis, Provider<Single<Boolean>> retryCondition) {
        if (retryCondition == null) {
            throw new NullPointerException("the parameter retryCondition can't be null.");
        }
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCondition = retryCondition;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public Provider<Single<Boolean>> getRetryCondition() {
        return retryCondition;
    }

}
