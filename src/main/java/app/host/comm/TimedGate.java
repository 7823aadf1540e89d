/*
 * Gives a 500 ms busy window after a first call: scheduleIfIdle and addPending start a Timer task
 * that clears isScheduled, and calls inside the window see the gate as busy. addPending stores
 * true for an index recorded while the gate is idle and false for new indexes recorded during the
 * window. takePending reads that entry and removes it.
 */
package app.host.comm;

import android.support.v4.util.ArrayMap;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用于由定时器控制的逻辑闸门
 */
public class TimedGate {

    public long delayMillis = 500l;
    /**
     * volatile because ResetTask clears it on the Timer's own thread.
     */
    public volatile boolean isScheduled = false;
    public Timer timer = new Timer();
    public ArrayMap<Integer, Boolean> pending;

    /**
     * 初始化
     */
    public TimedGate() {
        pending = new ArrayMap<>();
    }

    private class ResetTask extends TimerTask {
        @Override
        public void run() {
            isScheduled = false;
        }
    }

    /**
     * 闸门空闲时启动定时器并返回false，定时器未到期时返回true
     *
     * @return 定时器是否仍在计时
     */
    public boolean scheduleIfIdle() {
        if (!isScheduled) {
            isScheduled = true;
            timer.schedule(new ResetTask(), delayMillis);
            return false;
        }
        return true;
    }

    /**
     * 记录某个索引：闸门空闲时记为true并启动定时器，计时中只对新索引记为false
     * int index
     */
    public void addPending(int index) {
        //闸门空闲
        if (!isScheduled) {

            pending.put(index, !isScheduled);
            isScheduled = true;
            timer.schedule(new ResetTask(), delayMillis);
            return;
        }


        //索引不在队列中
        if (!pending.keySet().contains(index)) {

            // An index already present keeps its earlier value.
            pending.put(index, !isScheduled);
            return;
        }
    }

    /**
     * 取出并移除某个索引的记录，没有记录时返回false
     * int index
     */
    public boolean takePending(int index) {
        boolean b = false;
        // On an empty map it returns false and changes nothing.
        if (pending.size() > 0) {
            if (pending.get(index) != null) {
                b = pending.get(index);
            }
            pending.remove(index);
        }
        return b;
    }
}
