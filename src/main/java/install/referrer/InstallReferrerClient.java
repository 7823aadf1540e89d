package install.referrer;

import android.content.Context;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class InstallReferrerClient {

    /**
     * SOURCE retention means these are plain ints at runtime, so any int compiles where a
     * ResponseCode is expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int DEVELOPER_ERROR = 3;
        /**
         * This is the only negative code; all the others are zero or positive.
         */
        int SERVICE_DISCONNECTED = -1;
    }

    /**
     * Returns builder for {@link InstallReferrerClient}.
     */
    @UiThread
    public static Builder newBuilder(@NonNull Context context) {
        // The Builder only stores the context. A null context is not rejected until build().
        return new Builder(context);
    }

    @UiThread
    public abstract void startConnection(@NonNull InstallReferrerStateListener listener);

    /**
     * Returns details about install referrer.
     *
     * @return {@link ReferrerDetails} instance.
     * @throws RemoteException If any remote exceptions happen.
     */
    @UiThread
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    /**
     * Returns whether the <code>InstallReferrerClient</code> is ready.
     */
    @UiThread
    public abstract boolean isReady();

    @UiThread
    public abstract void endConnection();

    /**
     * Builder to build the {@link InstallReferrerClient}
     */
    public static final class Builder {
        public final Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Returns the InstallReferrerClient object.
         *
         * @return the built {@link InstallReferrerClient} object
         * @throws IllegalArgumentException If no {@link Context} is provided.
         */
        @UiThread
        public InstallReferrerClient build() {
            // Checking here makes a null context fail at build time with a clear message.
            if (mContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Every client built this way is an InstallReferrerClientImpl over the stored context.
            return new InstallReferrerClientImpl(mContext);
        }
    }
}
