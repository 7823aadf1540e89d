/*
 * Forwards each live location fix to its LocationHelper, which stores the fix and starts a
 * reverse-geocode. Provider enable, disable and status changes are ignored.
 */
package app.media;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

public class LocationUpdateListener implements LocationListener {

    public final LocationHelper locationHelper;

    public LocationUpdateListener(LocationHelper helper) {
        super();
        locationHelper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.i("Location", (new StringBuilder()).append("\u5B9E\u65F6\u5B9A\u4F4D\u6210\u529F:").append(location.toString()).toString());
            // The fix is stored before geocoding starts, so by the time AddressObserver gets this
            // fix's address, lastLocation is non-null and updates are stopped.
            LocationHelper.setLastLocation(locationHelper, location);
            LocationHelper.updateLocation(locationHelper, location);
        }
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
