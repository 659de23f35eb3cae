package app.retry;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import hj.a_2;
import wg.h_2;

/**
 * 基于重试策略的延迟重试实现, 用于对错误流进行重试判定
 */
public class RetryWithDelay implements h_2<Flowable<Throwable>, a_2<?>> {

    /**
     * This count is shared by every error this instance sees and is never reset, so the limit
     * counts total errors, not consecutive ones.
     */
    public int retryCount;

    // 重试策略提供者
    public h_2<Throwable, RetryConfig> provider;

    /**
     * 基于Throwable, 生成不同的重试策略
     *
     * @param provider 重试的规则提供者, 它存在一个基于规则的对错误异常的判定
     */
    public RetryWithDelay(h_2<Throwable, RetryConfig> provider) {
        // Required because every incoming error asks the provider for its own RetryConfig.
        if (provider == null) {
            throw new NullPointerException("The parameter provider can't be null!");
        }
        this.provider = provider;
    }

    @Override
    public a_2<?> apply(Flowable<Throwable> flowable) throws Exception {
        return flowable.p(new h_2<Throwable, a_2<?>>() {
            @Override
            public a_2<?> apply(final Throwable throwable) throws Exception {
                // 获取重试策略
                RetryConfig config = provider.apply(throwable);
                // 每次进入都会增加计数
                final long delayMillis = config.getDelayMillis();
                // The count is incremented before the comparison. With maxRetries 1, the first
                // error may retry and the second is passed through.
                if (++retryCount <= config.getMaxRetries()) {
                    return config.getRetryCondition().call().g(new h_2<Boolean, a_2<?>>() {
                        @Override
                        public a_2<?> apply(Boolean retry) throws Exception {
                            // 满足重试条件时延迟后重试, 否则发出原始错误
                            if (retry) {
                                return Flowable.X(delayMillis, TimeUnit.MILLISECONDS);
                            } else {
                                return Flowable.m(throwable);
                            }
                        }
                    });
                }
                return Flowable.m(throwable);
            }
        });
    }

}
