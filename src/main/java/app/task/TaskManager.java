/*
 * Single shared owner of one TaskThread, created on the first getInstance call through the holder
 * class and started in the constructor. Tasks go to that thread at once or after a delay, and
 * Callables are first wrapped in a TaskFuture.
 */
package app.task;

import java.util.concurrent.Callable;

public final class TaskManager {
    public TaskThread taskThread;

    private TaskManager() {

        taskThread = new TaskThread("taskThread");
        // Starting here creates mWorkHandler, which every submit method relies on.
        taskThread.startWorker();

    }

    private static class SingletonHolder {
        public static TaskManager mInstance = new TaskManager();
    }

    public static TaskManager getInstance() {
        return SingletonHolder.mInstance;
    }


    /**
     * 立即执行任务
     */

    public void submitTask(TaskFuture task) {
        taskThread.executeTask(task);
    }
    public void submitCallable(Callable callable) {
        TaskFuture future = new TaskFuture(callable);
        taskThread.executeTask(future);
    }


    /**
     * 延迟一段时间后执行任务
     */
    public void submitDelayed(Callable callable, long delay) {
        TaskFuture future = new TaskFuture(callable);
        taskThread.postTask(future, delay);
    }

}
