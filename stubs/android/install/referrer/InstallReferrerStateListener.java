// Stand-in for the Play Install Referrer library's connection listener, which the tree's copy of the
// client (src/main/java/install/referrer) names and doesn't hold: the members the client's callers need.
package install.referrer;

public interface InstallReferrerStateListener {
    /** The connection is set up, or not: an {@link InstallReferrerClient.ResponseCode}. */
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
