// Stand-in for the Play Install Referrer library's client over the Play Store's service, which this
// host doesn't have: the connection always ends SERVICE_UNAVAILABLE and there is no referrer.
package install.referrer;

import android.content.Context;
import android.os.RemoteException;

class InstallReferrerClientImpl extends InstallReferrerClient {
    InstallReferrerClientImpl(Context context) {
    }

    @Override
    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(ResponseCode.SERVICE_UNAVAILABLE);
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new RemoteException("no Play Store service on this host");
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void endConnection() {
    }
}
