/*
 * Runs a repeating heartbeat for as long as a client stays bound. onBind reads the anchor and call
 * ids from the bind intent, creates the one-to-one video API with a HeartBeatHandler, and
 * schedules a HeartBeatTask on a Timer. onUnbind cancels the timer and the task and destroys the
 * API. The static accessors expose the ids, the running flag and the API to the handler and task,
 * which both receive this service in their constructors.
 */
package com.cysaro.plugin.body.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;

import app.manager.VideoManager;
import app.onetoone.OneToOneVideoApi;
import heartbeat.HeartBeatHandler;
import heartbeat.HeartBeatTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 服务在启动的时候发送心跳请求
 连线界面上通过BroadCast通讯 通知页面
 *
 */
public class HeartBeatService extends Service {
    
    public String mAnchorId = "";
    public String callId = "";
    
    public boolean running = false;
    /**
     * Shared by all instances. 60 * 1000 ms is one minute, used both as the first delay and as the
     * repeat period.
     */
    public static long heartBeatInterval = 60 * 1000;
    public Timer mTimer = null;
    public OneToOneVideoApi oneToOneApi = null;
    
    public Handler mHandler = new HeartBeatHandler(this);
    public TimerTask mTask = null;
    
    public static void stopHeartBeat(HeartBeatService heartBeatService) {
        heartBeatService.stopTimer();
    }
    
    public static boolean isRunning(HeartBeatService heartBeatService) {
        return heartBeatService.running;
    }
    
    public static String getAnchorId(HeartBeatService heartBeatService) {
        return heartBeatService.mAnchorId;
    }
    
    public static String getCallId(HeartBeatService heartBeatService) {
        return heartBeatService.callId;
    }
    
    
    public static OneToOneVideoApi getOneToOneApi(HeartBeatService heartBeatService) {
        return heartBeatService.oneToOneApi;
    }
    
    private void startTimer(){
        mTimer = new Timer();
        mTask = new HeartBeatTask(this);
        
        running = true;
        if(mTimer == null) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("heart_beat_fail");
            VideoManager.getInstance().getContext().sendBroadcast(intent);
        }
        else {
            // Timer.schedule(task, delay, period) uses fixed delay: the first run comes one
            // interval after binding, and each later run comes one interval after the previous
            // one.
            mTimer.schedule(mTask, heartBeatInterval, heartBeatInterval);
        }
    }
    
    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both fields are dropped and
     * startTimer always builds new ones.
     */
    private void stopTimer() {
        running = false;
        if(mTimer!=null) {
            mTimer.cancel();
            mTimer= null;
        }
        if(mTask!=null) {
            mTask.cancel();
            mTask = null;
        }
        
        oneToOneApi.destroy();
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("ralph", "service onBind");
        // The extras are stored before the timer starts, so they are already set when the first
        // task run reads them through the static getters.
        mAnchorId = intent.getStringExtra("anchorId");
        callId = intent.getStringExtra("callId");
        
        oneToOneApi = new OneToOneVideoImpl(mHandler);
        
        startTimer();
        
        // No binder is returned; binding only ties the heartbeat to the client's bind and unbind
        // calls.
        return null;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("ralph", "service unbind");
        stopTimer();
        return super.onUnbind(intent);
    }
}
