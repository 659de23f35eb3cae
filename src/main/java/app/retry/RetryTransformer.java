/*
 * Packages one reusable chain for Flowable and Single sources: move upstream signals to a
 * scheduler, map each item, map any error, retry according to a RetryConfig chosen for each error,
 * run a shared error consumer, then deliver on a second scheduler. Both apply methods build the
 * same operator order, and that order matters: retry decisions and the consumer see the mapped
 * error, not the raw one, and a retry resubscribes the whole upstream. Both schedulers default to
 * the Android main thread.
 */
package app.retry;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * RxJava2中, 对完整的Rx操作进行复用的封装
 * <p>
 * 管理切换线程, 错误变换, 重试, 错误回调等功能
 */
public class RetryTransformer<T> implements FlowableTransformer<T, T>, SingleTransformer<T, T> {

    /**
     * Public and mutable; the four-argument constructor reads it at construction, so reassigning
     * it affects only transformers built afterwards.
     */
    public static Provider<Scheduler> DEFAULT_SCHEDULER = new Provider<Scheduler>() {
        @Override
        public Scheduler call() {
            return AndroidSchedulers.mainThread();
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
    public Function<T, Observable<T>> onNextMapper;
    public Function<Throwable, Observable<T>> onErrorMapper;
    // 重试策略提供者
    public Function<Throwable, RetryConfig> retryProvider;
    // 对异常的通用处理
    public Consumer<Throwable> retryAction;

    public RetryTransformer(Function<T, Observable<T>> onNextMapper,
                            Function<Throwable, Observable<T>> onErrorMapper,
                            Function<Throwable, RetryConfig> retryProvider,
                            Consumer<Throwable> retryAction) {
        this(DEFAULT_SCHEDULER, DEFAULT_SCHEDULER, onNextMapper, onErrorMapper, retryProvider, retryAction);
    }

    public RetryTransformer(Provider<Scheduler> subscribeScheduler,
                            Provider<Scheduler> observeScheduler,
                            Function<T, Observable<T>> onNextMapper,
                            Function<Throwable, Observable<T>> onErrorMapper,
                            Function<Throwable, RetryConfig> retryProvider,
                            Consumer<Throwable> retryAction) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.onNextMapper = onNextMapper;
        this.onErrorMapper = onErrorMapper;
        this.retryProvider = retryProvider;
        this.retryAction = retryAction;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // subscribeScheduler is applied with observeOn, so it moves upstream items and errors
        // rather than the subscription; with the default, the mappers and retryAction handle
        // errors from the source on the main thread.
        return upstream.observeOn(subscribeScheduler.call())
                .flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T t) throws Exception {
                        // BUFFER keeps every item the mapper emits; this path accepts any number
                        // of items, while the Single path below needs exactly one.
                        return onNextMapper.apply(t).toFlowable(BackpressureStrategy.BUFFER);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Throwable throwable) throws Exception {
                        return onErrorMapper.apply(throwable).toFlowable(BackpressureStrategy.BUFFER);
                    }
                })
                .retryWhen(new RetryWithDelay(retryProvider))
                .doOnError(retryAction)
                .observeOn(observeScheduler.call());
    }

    /**
     * 数据与错误变换后进行重试机制
     * 增加 doOnError的异常处理机制
     *
     * @param upstream 上游的 Single 数据
     * @return 变换后的 SingleSource
     */
    @Override
    public SingleSource<T> apply(final Single<T> upstream) {
        return upstream.observeOn(subscribeScheduler.call())
                // 设置onNext
                .flatMap(new Function<T, SingleSource<T>>() {
                    @Override
                    public SingleSource<T> apply(T t) throws Exception {
                        // singleOrError fails with NoSuchElementException when the mapper emits
                        // nothing and with IllegalArgumentException when it emits more than one
                        // item; either error then goes to onErrorMapper.
                        return onNextMapper.apply(t).singleOrError();
                    }
                })
                // 设置onError
                .onErrorResumeNext(new Function<Throwable, SingleSource<T>>() {
                    @Override
                    public SingleSource<T> apply(Throwable throwable) throws Exception {
                        return onErrorMapper.apply(throwable).singleOrError();
                    }
                })
                // 设置错误重试
                .retryWhen(new RetryWithDelay(retryProvider))
                // 设置doOnError
                .doOnError(retryAction)
                // 设置线程方向
                .observeOn(observeScheduler.call());
    }

}
