/*
 * Keeps an Application and one AppSettings built from it in the constructor. getEngine returns
 * that instance unless the public engine field is reassigned.
 */
package app.host.comm;

import android.app.Application;
import android.support.annotation.NonNull;

public class SignalEngineHolder {

    public final Application mContext;
    public AppSettings engine;


    public SignalEngineHolder(@NonNull Application context) {
        this.mContext = context;
        engine = new AppSettings(mContext);
    }


    public AppSettings getEngine() {
        return engine;
    }

    public Application getContext() {
        return mContext;
    }
}
