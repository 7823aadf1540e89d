/*
 * Finishes a LocationHelper address lookup on the main thread. It rewrites the address in place,
 * stops live updates once a fix has been stored, and then passes the address to the helper's
 * callback.
 */
package app.media;

import android.location.Address;

public class AddressObserver extends BaseObserver<Address> {

    public final LocationHelper locationHelper;

    public AddressObserver(LocationHelper helper) {
        super();
        locationHelper = helper;
    }

    @Override
    public void onNext(Address address) {
        if (address != null) {
            LocationHelper.fixAddress(locationHelper, address);
            // Only LocationUpdateListener sets lastLocation, so an address from a cached
            // last-known fix leaves updates running.
            if (LocationHelper.getLastLocation(locationHelper) != null) {
                locationHelper.stopLocationUpdates();
            }

            if (LocationHelper.getCallback(locationHelper) != null) {
                LocationHelper.getCallback(locationHelper).onAddress(address);

            }
        }
    }
}
