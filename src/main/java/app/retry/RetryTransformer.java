package app.retry;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import hj.a_2;
import wg.e_2;
import wg.h_2;

/**
 * RxJava2中, 对完整的Rx操作进行复用的封装
 * <p>
 * 管理切换线程, 错误变换, 重试, 错误回调等功能
 */
public class RetryTransformer<T> implements FlowableTransformer<T, T>, SingleTransformer<T, T> {

    /**
     * call() runs each time a stream is transformed, not once at construction.
     */
    public static Provider<Scheduler> DEFAULT_SCHEDULER = new Provider<Scheduler>() {
        @Override
        public Scheduler call() {
            return tg.a_2.a();
        }
    };

    /**
     * 上游变换前使用的调度器
     */
    public Provider<Scheduler> subscribeScheduler;

    /**
     * 变换完成后使用的调度器
     */
    public Provider<Scheduler> observeScheduler;
    public h_2<T, Observable<T>> onNextMapper;
    public h_2<Throwable, Observable<T>> onErrorMapper;
    // 重试策略提供者
    public h_2<Throwable, RetryConfig> retryProvider;
    // 对异常的通用处理
    public e_2<Throwable> retryAction;

    /**
     * Uses DEFAULT_SCHEDULER for both the subscribe side and the observe side.
     */
    public RetryTransformer(h_2<T, Observable<T>> onNextMapper,
                            h_2<Throwable, Observable<T>> onErrorMapper,
                            h_2<Throwable, RetryConfig> retryProvider,
                            e_2<Throwable> retryAction) {
        this(DEFAULT_SCHEDULER, DEFAULT_SCHEDULER, onNextMapper, onErrorMapper, retryProvider, retryAction);
    }

    /**
     * Nothing is null-checked here. A null mapper, provider or action fails only when a stream is
     * transformed.
     */
    public RetryTransformer(Provider<Scheduler> subscribeScheduler,
                            Provider<Scheduler> observeScheduler,
                            h_2<T, Observable<T>> onNextMapper,
                            h_2<Throwable, Observable<T>> onErrorMapper,
                            h_2<Throwable, RetryConfig> retryProvider,
                            e_2<Throwable> retryAction) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.retryProvider = retryProvider;
        this.retryAction = retryAction;
    }

    @Override
    public a_2<T> a(Flowable<T> upstream) {
        // The steps run in this order: onNextMapper, onErrorMapper, retry, retryAction, then
        // observeScheduler. A new RetryWithDelay is made per call, so each transformed stream
        // keeps its own retry count.
        return upstream.z(subscribeScheduler.call())
                .p(new h_2<T, a_2<T>>() {
                    @Override
                    public a_2<T> apply(T t) throws Exception {
                        // With BUFFER, values the mapped Observable emits are buffered rather than
                        // dropped when downstream demand lags.
                        return onNextMapper.apply(t).s(BackpressureStrategy.BUFFER);
                    }
                })
                .G(new h_2<Throwable, a_2<T>>() {
                    @Override
                    public a_2<T> apply(Throwable throwable) throws Exception {
                        return onErrorMapper.apply(throwable).s(BackpressureStrategy.BUFFER);
                    }
                })
                .K(new RetryWithDelay(retryProvider))
                .k(retryAction)
                .z(observeScheduler.call());
    }

    /**
     * 数据与错误变换后进行重试机制
     * 增加 doOnError的异常处理机制
     *
     * @param upstream 上游的 Single 数据
     * @return 变换后的 SingleSource
     */
    @Override
    public SingleSource<T> b(final Single<T> upstream) {
        // This mirrors the Flowable variant step for step, so keep both in the same order when
        // changing either one.
        return upstream.j(subscribeScheduler.call())
                // 设置onNext
                .f(new h_2<T, SingleSource<T>>() {
                    @Override
                    public SingleSource<T> apply(T t) throws Exception {
                        return onNextMapper.apply(t).g();
                    }
                })
                // 设置onError
                .k(new h_2<Throwable, SingleSource<T>>() {
                    @Override
                    public SingleSource<T> apply(Throwable throwable) throws Exception {
                        return onErrorMapper.apply(throwable).g();
                    }
                })
                // 设置错误重试
                .m(new RetryWithDelay(retryProvider))
                // 设置doOnError
                .e(retryAction)
                // 设置线程方向
                .j(observeScheduler.call());
    }

}
