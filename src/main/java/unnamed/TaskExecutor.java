/*
 * Runs background tasks on one shared cached thread pool, which creates threads on demand and
 * reuses idle ones.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final Executor executor = Executors.newCachedThreadPool();

    /**
     * 在共享的线程池中执行后台任务
     *
     * @param runnable 任务实体
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
