/*
 * Provides a process-wide executor: getInstance lazily creates one ThreadPool, whose constructor
 * sets up the rejection handler and then builds the shared static ThreadPoolExecutor that execute
 * hands tasks to. Pool sizes come from the CPU count and tasks wait in a bounded queue. When the
 * queue and the maximum thread count are both full, the oldest queued task is dropped and a log
 * line is written.
 */
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger2;

/**
 * 线程池执行器
 *
 * @see ThreadPoolExecutor
 */
public class ThreadPool {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives 4*2+1 = 9 core threads and a maximum of 27.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 3;
    /**
     * Bounded to 200 tasks; ThreadPoolExecutor starts threads beyond the core size only once this
     * queue is full.
     */
    public static final BlockingQueue<Runnable> TASK_QUEUE = new LinkedBlockingQueue<>(200);
    public static ThreadPoolExecutor executor;
    public static ThreadPool instance;
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "线程id -> #" + this.threadCount.getAndIncrement());
        }
    };
    public DiscardOldestHandler rejectedHandler;

    public static class DiscardOldestHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            // The parent drops the oldest queued task and retries r, unless the executor is shut
            // down.
            super.rejectedExecution(r, e);
            Logger2.log("线程数量过多->" + Thread.activeCount() + "，取消旧任务");
        }
    }

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    public final void initExecutor() {
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE,//线程池的核心线程数(默认情况下核心线程会一直存活，即使处于闲置状态)
                MAX_POOL_SIZE,//线程池所能容纳的最大线程数
                200, TimeUnit.MILLISECONDS,//非核心线程的闲置超时时间，超过这个时长，非核心线程就会被回收
                TASK_QUEUE,//线程池中的任务队列
                THREAD_FACTORY,//为线程池提供创建新线程的线程工厂
                rejectedHandler//拒绝处理
        );
        executor.allowCoreThreadTimeOut(true);//核心线程超时回收
    }

    public ThreadPool() {
        // Must be set before initExecutor, which passes this handler to the executor.
        rejectedHandler = new DiscardOldestHandler();
        initExecutor();
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
