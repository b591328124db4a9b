package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义线程工厂，输出友好的线程名。
 */
public class NamedThreadFactory implements ThreadFactory {
    private final ThreadGroup group; // 线程组。
    private static final AtomicInteger poolNumber = new AtomicInteger(1); // 线程池计数器。
    private final AtomicInteger counter = new AtomicInteger(1); // 线程计数器。
    public final String namePrefix; // 线程名前缀。

    //---------------- 公开函数。

    /**
     * 构造线程工厂。
     *
     * @param prefix 线程名前缀。
     */
    public NamedThreadFactory(String prefix) {
        // 初始化。
        SecurityManager manager = System.getSecurityManager();
        this.group = (manager != null) ? manager.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        // Null or blank prefix falls back to "pool". Each factory takes the next number of one
        // counter shared by all factories, e.g. io-1-thread-1, io-1-thread-2, then io-2-thread-1.
        if (prefix == null || "".equals(prefix.trim()))
            prefix = "pool";
        this.namePrefix = prefix + "-" + poolNumber.getAndIncrement() + "-thread-";
    }

    /**
     * 创建新线程。
     *
     * @param cmd 线程处理过程。
     * @return 新线程。
     */
    @Override
    public Thread newThread(Runnable cmd) {
        Thread t = new Thread(this.group, cmd, this.namePrefix + this.counter.getAndIncrement(), 0);
        // New threads inherit daemon status and priority from the creating thread, so both are
        // reset here.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
