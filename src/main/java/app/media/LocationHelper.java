/*
 * Gets street addresses for the device position and reports each one to a LocationCallback.
 * requestLocation must run first: it stores the context, callback, location manager and listener,
 * starts periodic updates from the chosen provider, and reverse-geocodes the last known GPS,
 * network or passive fix. Each live fix from LocationUpdateListener is stored in lastLocation and
 * geocoded on an RxJava io thread. AddressObserver then receives the result on the main thread,
 * rewrites it in place, and stops updates once lastLocation is set.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

public class LocationHelper {
    public interface LocationCallback {
        void onAddress(@NonNull Address address);
    }

    /**
     * requestLocation fills these fields, and the listener, the observer and stopLocationUpdates
     * read them. All are null before requestLocation runs.
     */
    public LocationCallback mCallback;
    public LocationManager mLocationManager;
    public LocationListener mLocationListener;
    public Context mContext;
    /**
     * Set only from live updates. A non-null value makes AddressObserver stop updates.
     */
    public Location lastLocation;

    /**
     * Each call builds a fresh helper with no state, so requests on different instances are
     * independent.
     */
    public static LocationHelper getInstance() {
        return new LocationHelper();
    }

    /**
     * Updates are requested before the cached fix is read. The cached and live fixes are geocoded
     * separately, and both addresses reach the callback in whatever order geocoding finishes.
     */
    public void requestLocation(final Context c, long locationUpdateInterval, @NonNull LocationCallback l) {
        mContext = c;
        mCallback = l;
        mLocationListener = new LocationUpdateListener(this);
        mLocationManager = getLocationManager(c);
        requestUpdates(mLocationManager, locationUpdateInterval, mLocationListener);
        loadLastKnownLocation();

    }

    public static LocationManager getLocationManager(Context mContext) {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Skipped once a live fix is stored. Providers are tried in the order GPS, network, passive,
     * and the first non-null fix is kept. That fix is geocoded but not stored in lastLocation.
     */
    private void loadLastKnownLocation() {
        if (lastLocation == null) {
            Location l = getLastGpsLocation(mLocationManager);
            if (l == null) {
                l = getLastNetworkLocation(mLocationManager);
            }
            if (l == null) {
                l = getLastPassiveLocation(mLocationManager);
            }

            if (l != null) {
                Log.i("Location", "获取历史定位成功:" + l.toString());
                reverseGeocode(l);

            }
        }
    }

    private void reverseGeocode(Location l) {
        // Geocoding runs on an io thread, and the address is delivered on the main thread to a new
        // AddressObserver for each lookup.
        io.reactivex.Observable.just(l).map(location -> geocodeLocation(mContext, location.getLatitude(), location.getLongitude()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressObserver(this));
    }

    /**
     * requestLocation must have run first, since this uses the stored manager and listener.
     */
    public void stopLocationUpdates() {
        mLocationManager.removeUpdates(mLocationListener);
    }

    /**
     * 选择当前定位方式:GPS\NETWORK
     */
    public static String selectProvider(LocationManager locationManager) {
        // Among enabled providers, network wins over GPS and GPS wins over passive. When none of
        // those is enabled, getBestProvider is asked for an enabled coarse provider and may return
        // null, which requestUpdates then catches as an exception.
        String provider = "network";
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            provider = LocationManager.PASSIVE_PROVIDER;
        } else {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            provider = locationManager.getBestProvider(criteria, true);
        }
        return provider;
    }

    @SuppressLint("MissingPermission")
    public static void requestUpdates(@NonNull LocationManager locationManager, long mTime, LocationListener mLocationListener) {
        try {
            // A minimum distance of 0 means updates are limited only by the time interval. Any
            // exception, such as a missing permission or a null provider, is printed, and no
            // updates are started.
            locationManager.requestLocationUpdates(selectProvider(locationManager), mTime, 0, mLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the GPS provider's cached fix, or null when the provider is disabled or permission
     * is missing. The network and passive versions below work the same way.
     */
    @SuppressLint("MissingPermission")
    public static Location getLastGpsLocation(LocationManager mLocationManager) {
        Location l = null;
        try {
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                l = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return l;
    }

    @SuppressLint("MissingPermission")
    public static Location getLastNetworkLocation(LocationManager mLocationManager) {
        Location l = null;
        try {
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                l = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return l;
    }

    @SuppressLint("MissingPermission")
    public static Location getLastPassiveLocation(LocationManager mLocationManager) {
        Location l = null;
        try {
            if (mLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                l = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Asks for at most one result and returns the first. An empty result list throws on get(0),
     * and like an I/O failure this is caught and gives null.
     */
    public static Address geocodeLocation(Context context, double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        Address addresses = null;
        try {
            // call the geocoder
            addresses = geocoder.getFromLocation(lat, lng, 1).get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresses;
    }


    /**
     * Overwrites the coordinates of location for case numbers 1 to 8. Any other number leaves it
     * unchanged.
     */
    private void setMockLocation(Location location, int caseNo) {
        switch (caseNo) {

            // Los Angeles, USA
            case 7: {
                location.setLatitude(34.21);
                location.setLongitude(-118.49);
            }
            break;
            case 1: {
                // hyderabad
                location.setLatitude(17.458351);
                location.setLongitude(78.372441);
            }
            break;
            case 2: {
                // hyderabad
                location.setLatitude(17.416106);
                location.setLongitude(78.345379);
            }
            break;

            case 3: {
                // mumbai
                location.setLatitude(19.069427);
                location.setLongitude(72.869949);
            }
            break;

            case 4: {
                // bangalore
                location.setLatitude(12.993666);
                location.setLongitude(77.660170);
            }
            break;

            case 5: {
                // delhi
                location.setLatitude(28.460646);
                location.setLongitude(77.048507);
            }
            break;

            case 6: {
                // kanpur
                location.setLatitude(26.443183);
                location.setLongitude(80.299139);
            }
            break;

            // Hong Kong
            case 8: {
                location.setLatitude(22.3);
                location.setLongitude(114.17);
            }
            break;


        }
    }

    /**
     * Runs on every geocoded address through fixAddress. An address whose country code contains
     * "CN", or whose country name equals "China" in any case, has its coordinates, country, admin
     * area, locality and sub-locality replaced in place with fixed values; the coordinates are
     * those of mock case 3. All other fields and all other countries are left as they were.
     */
    private void fixChinaAddress(Address address) {
        String countryCode = address.getCountryCode();
        String countryName = address.getCountryName();
        if ((countryCode != null && countryCode.contains("CN")) || "China".equalsIgnoreCase(countryName)) {
            address.setLatitude(19.069427);
            address.setLongitude(72.869949);
            address.setCountryCode("IN");
            address.setCountryName("India");
            address.setAdminArea("Maharashtra");
            address.setLocality("Mumbai");
            address.setSubLocality("test");
        }
    }


    /**
     * Static accessors for LocationUpdateListener and AddressObserver. fixAddress and
     * updateLocation reach the private fixChinaAddress and reverseGeocode.
     */
    public static void fixAddress(LocationHelper locationHelper, Address address) {
        locationHelper.fixChinaAddress(address);
    }

    /**
     * Returns the same location it stores.
     */
    public static Location setLastLocation(LocationHelper helper, Location location) {
        helper.lastLocation = location;
        return location;
    }

    public static void updateLocation(LocationHelper helper, Location location) {
        helper.reverseGeocode(location);
    }

    public static Location getLastLocation(LocationHelper helper) {
        return helper.lastLocation;
    }

    public static LocationCallback getCallback(LocationHelper helper) {
        return helper.mCallback;
    }
}
