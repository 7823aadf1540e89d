/*
 * Reacts to each emitted channel ID by starting the call duration timer on the listener's
 * presenter and sending a call record stamped with the current time.
 */
package app.call;

import app.media.BaseObserver;

import org.jetbrains.annotations.NotNull;

public final class ChannelIdSubscriber extends BaseObserver<String> {

    public final CallSignalListener listener;

    public ChannelIdSubscriber(CallSignalListener callSignalListener) {
        super();
        this.listener = callSignalListener;
    }

    @Override
    public void onNext(@NotNull String channelID) {
        this.listener.presenter.startDurationTimer();
        // The record carries fixed codes 2 and 2, epoch milliseconds, 0 and the presenter's isAuto
        // flag; the channel ID itself is not used.
        this.listener.presenter.sendCallRecord(2, 2, System.currentTimeMillis(), 0, this.listener.presenter.isAuto);
    }
}
