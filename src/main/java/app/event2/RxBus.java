/*
 * Event bus for the whole process: post pushes any object into a PublishRelay, and observeEvent
 * filters that stream by class, so a subscriber receives only matching events posted after it
 * subscribed. getInstance lazily creates one shared bus with double-checked locking on the
 * volatile field.
 */
package app.event2;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

public class RxBus {

    public static volatile RxBus instance;

    public final Relay<Object> mBus;

    public RxBus() {
        // toSerialized makes concurrent post calls deliver events one at a time.
        mBus = PublishRelay.create().toSerialized();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> observeEvent(final Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public boolean hasObservers() {
        return mBus.hasObservers();
    }


    public void post(Object o) {
        mBus.accept(o);
    }

    public Observable<Object> getBus(){
        return mBus;
    }

}
