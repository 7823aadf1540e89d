package app.core;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * The adapter the application gives Logger: every level goes to logcat under the app's tag, in
 * Logger's framed format.
 */
public class DefaultCallback extends AndroidLogAdapter {

    public DefaultCallback() {
        super(PrettyFormatStrategy.newBuilder().tag("indin").build());
    }
}
