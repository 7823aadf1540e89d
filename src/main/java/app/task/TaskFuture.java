/*
 * FutureTask tagged with a string id made at construction and an optional string payload.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 带任务 id 的异步任务
 */
public class TaskFuture<T> extends FutureTask<T> {

    public String taskId = generateTaskId();
    public String mData;

    public TaskFuture(Runnable runnable, T result) {
        super(runnable, result);
    }


    public TaskFuture(Callable<T> callable) {
        super(callable);
    }

    private String generateTaskId() {
        int r1 = (int) (Math.random() * 10);
        int r2 = (int) (Math.random() * 10);
        long now = System.currentTimeMillis();
        // Two digits from 0 to 9, then the epoch millis, joined as text by string concatenation
        // rather than addition: r1=3, r2=7, now=1000 gives "371000".
        return String.valueOf(r1) + r2 + String.valueOf(now);
    }

    public String getData() {
        return mData;
    }

    public String getTaskId() {
        return taskId;
    }
    public void setData(String data) {
        this.mData = data;
    }
}
