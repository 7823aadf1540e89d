/*
 * Runs blocking work off the looper. postTask queues a TaskFuture as a message, optionally
 * delayed, and handleMessage on this thread submits it to a cached thread pool, so the task body
 * runs on a pool thread.
 */
package app.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.util.ChatMessages;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 专用于存放复杂的，可能会阻塞住线程的异步任务
 */
public class TaskThread extends HandlerThread implements Handler.Callback {
    public static final int MSG_EXECUTE = 0;

    public final ExecutorService executor = Executors.newCachedThreadPool();
    public Handler mWorkHandler;


    public TaskThread(String name) {
        super(name);
    }

    public void postTask(TaskFuture task, long delayMillis) {
        final Message msg = ChatMessages.obtain(MSG_EXECUTE, task);
        if (delayMillis == 0)
            mWorkHandler.sendMessage(msg);
        else
            mWorkHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void executeTask(TaskFuture task) {
        this.postTask(task, 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            executor.submit((TaskFuture) msg.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void startWorker() {
        start();
        // getLooper waits for the started thread's looper, so start must come first. Before this
        // line mWorkHandler is null and postTask cannot send.
        mWorkHandler = new Handler(getLooper(), this);
    }
}
