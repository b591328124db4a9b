package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工厂，线程由 NamedThreadFactory 命名。
 *
 * Note:
 *
 * 1、单线程执行器。
 *
 * newSingleThreadExecutor() 创建返回单线程 Executor。
 * newSingleScheduledExecutor() 创建返回单线程 ScheduledExecutorService 调度执行。
 */
public class ThreadPools {

    //------------------ 公开函数。

    /**
     * 创建新线程池。
     *
     * @param namePrefix 线程名前缀。
     * @param coreNumber 核心线程数目。
     * @param maxNumber 最大线程数目。
     * @param aliveTime 存活时间（毫秒）。
     * @return 线程池。
     */
    public static ExecutorService newThreadPool(String namePrefix, int coreNumber, int maxNumber, long aliveTime) {
        // Threads beyond coreNumber start only once 1024 tasks are waiting; past that, with
        // maxNumber threads busy, execute throws RejectedExecutionException. maxNumber must be at
        // least 1 and not below coreNumber. aliveTime applies only to idle threads above the core
        // count.
        return new ThreadPoolExecutor(coreNumber, maxNumber, aliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), new NamedThreadFactory(namePrefix),
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     *  该方法返回一个定长的线程池，它的corePoolSize与maximumPoolSize都是1，使用容量为1024的LinkedBlockingQueue。
     *
     * @return 单线程。
     */
    public static ExecutorService newSingleThreadExecutor(String prefix) {
        // One running task plus 1024 queued; the next submission is rejected with an exception.
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), new NamedThreadFactory(prefix),
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * 该方法返回一个ScheduledExecutorService对象，可执行任务的定时调度工作。
     *
     * @return 调度单线程。
     */
    public static ScheduledExecutorService newSingleScheduledExecutor(String prefix) {
        // Its queue is unbounded, so scheduling is not rejected until shutdown.
        return new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(prefix));
    }
}
