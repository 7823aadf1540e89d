/*
 * Turns a geocoded Address into app state: the normalized country code and the address parts go
 * into UserData, the same parts are uploaded when a user is logged in, and a JSON copy drives
 * ConfigRepository's strategy fetch before LocationReadyEvent is posted. The city is always the
 * locality, or the sub-admin area when the locality is null. A throwable midway leaves the earlier
 * UserData writes applied and skips the event.
 */
package app.welcome;

import android.location.Address;
import android.text.TextUtils;

import com.valleza.indin.module.welcome.CamWelcomeActivity;

import app.config2.ConfigRepository;
import app.core.UserData;
import app.event2.LocationReadyEvent;
import app.event2.RxBus;
import app.media.LocationHelper;
import app.net.api.ServiceHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Writes the resolved address into UserData, uploads it when logged in, fetches a strategy and
 * finally posts LocationReadyEvent.
 */
public final class WelcomeLocationCallback implements LocationHelper.LocationCallback {
    @Override
    public void onAddress(@NotNull Address address) {
        try {
            Intrinsics.checkParameterIsNotNull(address, "address");
            String countryCode = address.getCountryCode();
            // "US" and "IN" become three-letter codes; a missing code falls back to "IND"
            if ("US".equals(countryCode)) {
                countryCode = "USA";
            } else if ("IN".equals(countryCode)) {
                countryCode = "IND";
            } else if (TextUtils.isEmpty(countryCode)) {
                countryCode = "IND";
            }
            // Codes other than US, IN or empty pass through unchanged, so "GB" stays "GB"; this
            // same value goes into the JSON below.
            UserData.Companion.getInstance().setCountryCode(countryCode);
            UserData.Companion.getInstance().setCountryName(address.getCountryName());
            UserData.Companion.getInstance().setLatitude(String.valueOf(address.getLatitude()));
            UserData.Companion.getInstance().setLongitude(String.valueOf(address.getLongitude()));
            UserData.Companion.getInstance().setProvince(address.getAdminArea());
            UserData instance = UserData.Companion.getInstance();
            String locality = address.getLocality();
            // This fallback applies when the geocoder gives no locality; the sub-admin area may
            // itself be null.
            if (locality == null) {
                locality = address.getSubAdminArea();
            }
            instance.setCity(locality);
            UserData.Companion.getInstance().setDistrict(address.getSubLocality());
            // Only logged-in users upload; the result goes to LocationSaveObserver and does not
            // gate the steps below.
            if (UserData.Companion.isLoggedIn()) {
                String latitude = String.valueOf(address.getLatitude());
                String longitude = String.valueOf(address.getLongitude());
                String adminArea = address.getAdminArea();
                String city = address.getLocality();
                if (city == null) {
                    city = address.getSubAdminArea();
                }
                uploadLocation(latitude, longitude, adminArea, city, address.getSubLocality());
            }
            // Coordinates go into the JSON as numbers here, unlike the strings stored in UserData.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("latitude", address.getLatitude());
            jsonObject.put("longitude", address.getLongitude());
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("countryName", address.getCountryName());
            jsonObject.put("province", address.getAdminArea());
            String jsonCity = address.getLocality();
            if (jsonCity == null) {
                jsonCity = address.getSubAdminArea();
            }
            jsonObject.put("city", jsonCity);
            jsonObject.put("district", address.getSubLocality());
            String json = jsonObject.toString();
            Intrinsics.checkExpressionValueIsNotNull(json, "jsonObject.toString()");
            ConfigRepository.Companion.getInstance().fetchStrategyByLocation(json);
            // The flag is set before posting, so subscribers reacting to LocationReadyEvent
            // already see it.
            UserData.Companion.getInstance().setLocationSuccess(true);
            RxBus.getInstance().post(new LocationReadyEvent(CamWelcomeActivity.class.getName()));
        } catch (Throwable throwable) {
            // JSONObject.put throws the checked JSONException, for example on a NaN coordinate;
            // rethrow passes it on unchanged.
            throw rethrow(throwable);
        }
    }

    private final void uploadLocation(String latitude, String longitude, String province, String city, String district) {
        ServiceHolder.Companion.getService().uploadGeo(latitude, longitude, province, city, district).subscribe(new LocationSaveObserver());
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast checks nothing at runtime, so the original throwable is thrown as it is
        // and the return type is never used.
        throw (T) thrown;
    }
}
