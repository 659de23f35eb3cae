/*
 * For each error in a retryWhen stream, decides whether to resubscribe after a delay or to end
 * with that error. The config is fetched anew for every error, while the attempt count lives on
 * the instance across errors.
 */
package app.retry;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * 基于重试策略的延迟重试实现, 用于对错误流进行重试判定
 */
public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {

    public int retryCount;

    // 重试策略提供者
    public Function<Throwable, RetryConfig> provider;

    /**
     * 基于Throwable, 生成不同的重试策略
     *
     * @param provider 重试的规则提供者, 它存在一个基于规则的对错误异常的判定
     */
    public RetryWithDelay(Function<Throwable, RetryConfig> provider) {
        if (provider == null) {
            throw new NullPointerException("The parameter provider can't be null!");
        }
        this.provider = provider;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> flowable) throws Exception {
        return flowable.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(final Throwable throwable) throws Exception {
                // 获取重试策略
                RetryConfig config = provider.apply(throwable);
                // 每次进入都会增加计数
                final long delayMillis = config.getDelayMillis();
                // The count rises before the check. Example with maxRetries 1: the first error
                // makes the count 1, so the condition is asked, and if it answers true the timer
                // fires after delayMillis and the source is resubscribed; a second error makes it
                // 2 and is passed on.
                if (++retryCount <= config.getMaxRetries()) {
                    return config.getRetryCondition().call().flatMapPublisher(new Function<Boolean, Publisher<?>>() {
                        @Override
                        public Publisher<?> apply(Boolean retry) throws Exception {
                            // 满足重试条件时延迟后重试, 否则发出原始错误
                            if (retry) {
                                return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
                            } else {
                                return Flowable.error(throwable);
                            }
                        }
                    });
                }
                return Flowable.error(throwable);
            }
        });
    }

}
