/*
 * Keeps the current user's profile in one shared UserData object and mirrors every field into the
 * ConfigPreferences store, so values survive process restarts. The constructor reads each key
 * back, with a default for each, through the same setters that write it, so every load also writes
 * each value back. Companion.getInstance builds the object lazily under a lock, and isLoggedIn and
 * isVip read through that instance. clear() wipes the store and drops the instance, so the next
 * getInstance call rebuilds the profile from the wiped store.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.valleza.indin.app.App;

import app.media.ConfigPreferences;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The public fields can be written directly, but only the setters also persist the value, so a
 * direct field write is lost when the instance is rebuilt.
 */
public final class UserData {
    /**
     * The constructor and setters pass these keys to ConfigPreferences as string literals of the
     * same values, so renaming a constant alone does not change what is stored.
     */
    @NotNull
    public static final String AGE_KEY = "age";
    @NotNull
    public static final String CITY_KEY = "city";
    @NotNull
    public static final String COIN_KEY = "coin";
    @NotNull
    public static final String COUNTRY_CODE_KEY = "countryCode";
    @NotNull
    public static final String COUNTRY_NAME_KEY = "countryName";
    @NotNull
    public static final String CUSTOM_SERVICE_TAG_KEY = "customServiceTag";
    @NotNull
    public static final String DISTRICT_KEY = "district";
    @NotNull
    public static final String FCOIN_KEY = "fcoin";
    @NotNull
    public static final String HEAD_URL_KEY = "headUrl";
    @NotNull
    public static final String IS_REFERRER_UPLOAD_KEY = "isReferrerUpload";
    @NotNull
    public static final String LATITUDE_KEY = "latitude";
    @NotNull
    public static final String LONGITUDE_KEY = "longitude";
    @NotNull
    public static final String NAME_KEY = "name";
    @NotNull
    public static final String PHONE_KEY = "phone";
    @NotNull
    public static final String PROVINCE_KEY = "province";
    @NotNull
    public static final String RC_TOKEN_KEY = "rcToken";
    @NotNull
    public static final String RC_USER_ID_KEY = "rcUserID";
    @NotNull
    public static final String REGISTER_DATE_KEY = "registerDate";
    @NotNull
    public static final String REWARD_COIN_KEY = "rewardCoin";
    @NotNull
    public static final String SEX_KEY = "sex";
    @NotNull
    public static final String SP_TOKEN = "token";
    @NotNull
    public static final String SP_USER_ID = "userId";
    @NotNull
    public static final String STAMP_KEY = "stamp";
    @NotNull
    public static final String VIP_END_TIME_KEY = "vip_endtime";
    @NotNull
    public static final String VIP_LEVEL_KEY = "vip_level";
    @NotNull
    public static final String WORTH_KEY = "worth";
    @NotNull
    public static final String WORTH_LEVEL_KEY = "worth_level";
    /**
     * The field is volatile so that a thread reading it outside the lock in getInstance sees a
     * fully built object, not a partly set one.
     */
    public static volatile UserData instance;


    /**
     * The value -1 marks "none" until the constructor body replaces it with the stored value or
     * the same -1 default.
     */
    public int customServiceTag = -1;
    /**
     * A value of -1 means no user id has been stored, because the constructor reads "userId" with
     * -1L as its default.
     */
    public long userId = -1L;
    public int age;
    public double coin;
    public double fcoin;
    public int sex;
    public long worth;
    public int stamp;
    @Nullable
    public String city;
    @Nullable
    public String countryCode;
    @Nullable
    public String latitude;
    @Nullable
    public String longitude;
    @Nullable
    public String token;
    @Nullable
    public String countryName;
    @Nullable
    public String district;
    @Nullable
    public String headUrl;
    @Nullable
    public String name;
    @Nullable
    public String phone;
    @Nullable
    public String province;
    @Nullable
    public String registerDate;
    @Nullable
    public String rctoken;
    @Nullable
    public String rcUserId;
    @Nullable
    public String vipEndTime;
    public int vipLevel;
    public int worthLevel;
    public int rewardCoin;
    public boolean referrerUpload;
    /**
     * Unlike the other fields, locationSuccess and buyCoinSuccess have setters that do not
     * persist, so they start false on every new instance.
     */
    public boolean locationSuccess;
    public boolean buyCoinSuccess;
    public static final Companion Companion = new Companion(null);

    /**
     * Sets the shared instance without taking the Companion lock. clear() passes null here to
     * force a rebuild.
     */
    public static final void setInstance(UserData userData) {
        instance = userData;
    }

    /**
     * Returns the instance as it stands, which can be null before the first getInstance call or
     * after clear().
     */
    public static final UserData peekInstance() {
        return instance;
    }

    public final boolean isLocationSuccess() {
        return locationSuccess;
    }

    public final boolean isBuyCoinSuccess() {
        return buyCoinSuccess;
    }

    public final boolean isReferrerUpload() {
        return referrerUpload;
    }

    public final void setLocationSuccess(boolean locationSuccess) {
        this.locationSuccess = locationSuccess;
    }

    public final void setBuyCoinSuccess(boolean buyCoinSuccess) {
        this.buyCoinSuccess = buyCoinSuccess;
    }

    /**
     * The flag is stored under "isReferrerUpload", the key clear() keeps across a wipe.
     */
    public final void setReferrerUpload(boolean value) {
        referrerUpload = value;
        ConfigPreferences.putBoolean(App.Companion.getContext(), "isReferrerUpload", value);
    }

    /**
     * Each load writes the read value back. For example, a missing "countryCode" makes the profile
     * hold "IND" and also stores "IND", and a missing "age" stores 18.
     */
    public UserData() {
        setToken(ConfigPreferences.getString(App.Companion.getContext(), "token", null));
        setRctoken(ConfigPreferences.getString(App.Companion.getContext(), "rcToken", null));
        setRcUserId(ConfigPreferences.getString(App.Companion.getContext(), "rcUserID", null));
        setCustomServiceTag(ConfigPreferences.getInt(App.Companion.getContext(), "customServiceTag", -1));
        setUserId(ConfigPreferences.getLong(App.Companion.getContext(), "userId", -1L));
        setName(ConfigPreferences.getString(App.Companion.getContext(), "name", null));
        setHeadUrl(ConfigPreferences.getString(App.Companion.getContext(), "headUrl", null));
        setCountryCode(ConfigPreferences.getString(App.Companion.getContext(), "countryCode", "IND"));
        setCountryName(ConfigPreferences.getString(App.Companion.getContext(), "countryName", null));
        setProvince(ConfigPreferences.getString(App.Companion.getContext(), "province", null));
        setCity(ConfigPreferences.getString(App.Companion.getContext(), "city", null));
        setDistrict(ConfigPreferences.getString(App.Companion.getContext(), "district", null));
        setLatitude(ConfigPreferences.getString(App.Companion.getContext(), "latitude", null));
        setLongitude(ConfigPreferences.getString(App.Companion.getContext(), "longitude", null));
        setPhone(ConfigPreferences.getString(App.Companion.getContext(), "phone", null));
        setSex(ConfigPreferences.getInt(App.Companion.getContext(), "sex", 0));
        setAge(ConfigPreferences.getInt(App.Companion.getContext(), "age", 18));
        setVipLevel(ConfigPreferences.getInt(App.Companion.getContext(), "vip_level", 0));
        setVipEndTime(ConfigPreferences.getString(App.Companion.getContext(), "vip_endtime", null));
        // Coins are stored as the bits of the double, so they come back exactly as saved.
        setCoin(readBalance("coin"));
        setFcoin(readBalance("fcoin"));
        setWorthLevel(ConfigPreferences.getInt(App.Companion.getContext(), "worth_level", 0));
        setWorth(ConfigPreferences.getLong(App.Companion.getContext(), "worth", 0L));
        setStamp(ConfigPreferences.getInt(App.Companion.getContext(), "stamp", 0));
        setRewardCoin(ConfigPreferences.getInt(App.Companion.getContext(), "rewardCoin", 0));
        setRegisterDate(ConfigPreferences.getString(App.Companion.getContext(), "registerDate", null));
        // The flag is written back with the value just read, which clear() kept from before the
        // wipe.
        setReferrerUpload(ConfigPreferences.getBoolean(App.Companion.getContext(), "isReferrerUpload", false));
    }

    /**
     * Stored as an int, unlike coin and fcoin, which are stored as double bits.
     */
    public final void setRewardCoin(int value) {
        rewardCoin = value;
        ConfigPreferences.putInt(App.Companion.getContext(), "rewardCoin", value);
    }

    public final void setCustomServiceTag(int value) {
        customServiceTag = value;
        ConfigPreferences.putInt(App.Companion.getContext(), "customServiceTag", value);
    }

    public final void setVipLevel(int value) {
        vipLevel = value;
        ConfigPreferences.putInt(App.Companion.getContext(), "vip_level", value);
    }

    public final void setWorthLevel(int value) {
        worthLevel = value;
        ConfigPreferences.putInt(App.Companion.getContext(), "worth_level", value);
    }

    /**
     * The static methods here forward to Companion so that Java callers can use UserData.isVip()
     * and similar calls without going through Companion.
     */
    @JvmStatic
    public static final boolean isVip() {
        return Companion.isVip();
    }

    @JvmStatic
    @NotNull
    public static final UserData getInstance() {
        return Companion.getInstance();
    }

    @JvmStatic
    public static final boolean isLoggedIn() {
        return Companion.isLoggedIn();
    }

    /** A balance an earlier version stored as float is read as it is, and stored as a double by its setter. */
    private static double readBalance(String key) {
        try {
            // The bits saved by setCoin or setFcoin are turned back into the same double. The 0L
            // default gives 0.0.
            return Double.longBitsToDouble(ConfigPreferences.getLong(App.Companion.getContext(), key, 0L));
        } catch (ClassCastException storedAsFloat) {
            // This reached only when getLong fails with ClassCastException. The fallback reads the
            // key as a float and widens it, so a stored 12.5f comes back as 12.5. The
            // constructor's setter then overwrites the key with the double's bits, so this path
            // runs at most once per key.
            return ConfigPreferences.getFloat(App.Companion.getContext(), key, 0.0f);
        }
    }

    /** Wipes all stored preferences except the device id and the referrer-upload flag. */
    public final void clear() {
        // Both values must be read before clearAll, or they are gone. If deviceId was never
        // stored, null is read here and null is written back after the wipe.
        String deviceId = ConfigPreferences.getString(App.Companion.getContext(), "deviceId", (String) null);
        boolean isReferrer = ConfigPreferences.getBoolean(App.Companion.getContext(), "isReferrerUpload", false);
        // Only storage is wiped, so this object keeps its old field values for any caller that
        // still holds a reference to it.
        ConfigPreferences.clearAll(App.Companion.getContext());
        ConfigPreferences.putString(App.Companion.getContext(), "deviceId", deviceId);
        ConfigPreferences.putBoolean(App.Companion.getContext(), "isReferrerUpload", isReferrer);
        // The next getInstance() builds a fresh, logged-out profile from the wiped storage.
        setInstance(null);
    }

    /**
     * Persisted as a long, so the full id range survives a reload.
     */
    public final void setUserId(long userId) {
        this.userId = userId;
        ConfigPreferences.putLong(App.Companion.getContext(), "userId", userId);
    }

    public final int getAge() {
        return age;
    }

    @Nullable
    public final String getCity() {
        return city;
    }

    public final double getCoin() {
        return coin;
    }

    @Nullable
    public final String getCountryCode() {
        return countryCode;
    }

    @Nullable
    public final String getCountryName() {
        return countryName;
    }

    @Nullable
    public final String getDistrict() {
        return district;
    }

    public final double getFcoin() {
        return fcoin;
    }

    @Nullable
    public final String getHeadUrl() {
        return headUrl;
    }

    @Nullable
    public final String getLatitude() {
        return latitude;
    }

    @Nullable
    public final String getLongitude() {
        return longitude;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getPhone() {
        return phone;
    }

    @Nullable
    public final String getProvince() {
        return province;
    }

    @Nullable
    public final String getRctoken() {
        return rctoken;
    }

    public final int getSex() {
        return sex;
    }

    public final int getStamp() {
        return stamp;
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    public final long getUserId() {
        return userId;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final long getWorth() {
        return worth;
    }

    public final int getWorthLevel() {
        return worthLevel;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
        ConfigPreferences.putString(App.Companion.getContext(), "latitude", latitude);
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
        ConfigPreferences.putString(App.Companion.getContext(), "longitude", longitude);
    }

    public final void setRcUserId(@Nullable String rcUserId) {
        this.rcUserId = rcUserId;
        ConfigPreferences.putString(App.Companion.getContext(), "rcUserID", rcUserId);
    }

    public final void setRegisterDate(@Nullable String registerDate) {
        this.registerDate = registerDate;
        ConfigPreferences.putString(App.Companion.getContext(), "registerDate", registerDate);
    }

    public final void setVipEndTime(@Nullable String vipEndTime) {
        this.vipEndTime = vipEndTime;
        ConfigPreferences.putString(App.Companion.getContext(), "vip_endtime", vipEndTime);
    }

    public final void setAge(int age) {
        this.age = age;
        ConfigPreferences.putInt(App.Companion.getContext(), "age", age);
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
        ConfigPreferences.putString(App.Companion.getContext(), "city", city);
    }

    /**
     * The double is stored through doubleToLongBits so that readBalance can restore it exactly
     * with longBitsToDouble.
     */
    public final void setCoin(double coin) {
        this.coin = coin;
        ConfigPreferences.putLong(App.Companion.getContext(), "coin", Double.doubleToLongBits(coin));
    }

    public final void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
        ConfigPreferences.putString(App.Companion.getContext(), "countryCode", countryCode);
    }

    public final void setCountryName(@Nullable String countryName) {
        this.countryName = countryName;
        ConfigPreferences.putString(App.Companion.getContext(), "countryName", countryName);
    }

    public final void setDistrict(@Nullable String district) {
        this.district = district;
        ConfigPreferences.putString(App.Companion.getContext(), "district", district);
    }

    /**
     * Uses the same bit encoding as setCoin, so both balances share the readBalance path on load.
     */
    public final void setFcoin(double fcoin) {
        this.fcoin = fcoin;
        ConfigPreferences.putLong(App.Companion.getContext(), "fcoin", Double.doubleToLongBits(fcoin));
    }

    public final void setHeadUrl(@Nullable String headUrl) {
        this.headUrl = headUrl;
        ConfigPreferences.putString(App.Companion.getContext(), "headUrl", headUrl);
    }

    public final void setName(@Nullable String name) {
        this.name = name;
        ConfigPreferences.putString(App.Companion.getContext(), "name", name);
    }

    public final void setPhone(@Nullable String phone) {
        this.phone = phone;
        ConfigPreferences.putString(App.Companion.getContext(), "phone", phone);
    }

    public final void setProvince(@Nullable String province) {
        this.province = province;
        ConfigPreferences.putString(App.Companion.getContext(), "province", province);
    }

    public final void setRctoken(@Nullable String rctoken) {
        this.rctoken = rctoken;
        ConfigPreferences.putString(App.Companion.getContext(), "rcToken", rctoken);
    }

    public final void setSex(int sex) {
        this.sex = sex;
        ConfigPreferences.putInt(App.Companion.getContext(), "sex", sex);
    }

    public final void setStamp(int stamp) {
        this.stamp = stamp;
        ConfigPreferences.putInt(App.Companion.getContext(), "stamp", stamp);
    }

    /**
     * isLoggedIn tests this value, so setting it to null or "" makes the user count as logged out.
     */
    public final void setToken(@Nullable String token) {
        this.token = token;
        ConfigPreferences.putString(App.Companion.getContext(), "token", token);
    }

    /**
     * Stored with putLong, while the matching worthLevel is an int under its own key.
     */
    public final void setWorth(long worth) {
        this.worth = worth;
        ConfigPreferences.putLong(App.Companion.getContext(), "worth", worth);
    }

    public final int getCustomServiceTag() {
        return customServiceTag;
    }

    @Nullable
    public final String getRcUserId() {
        return rcUserId;
    }

    @Nullable
    public final String getRegisterDate() {
        return registerDate;
    }

    public final int getRewardCoin() {
        return rewardCoin;
    }

    @Nullable
    public final String getVipEndTime() {
        return vipEndTime;
    }

    /**
     * Holds the static-style entry points. All three of them go through getInstance, so calling
     * any of them builds the profile from storage on first use.
     */
    public static final class Companion {


        public Companion() {}

        @JvmStatic
        public final boolean isVip() {
            // Only a positive vipLevel counts as VIP. The stored default of 0 therefore means not
            // VIP.
            return getInstance().getVipLevel() > 0;
        }

        @JvmStatic
        @NotNull
        public final UserData getInstance() {
            // double-checked lazy singleton
            UserData localInstance = peekInstance();
            // The first check avoids the lock once an instance exists. The second check, inside
            // the lock, stops a thread that waited on the lock from building a second instance
            // after another thread already built one.
            if (localInstance == null) {
                synchronized (this) {
                    localInstance = peekInstance();
                    if (localInstance == null) {
                        // Construction reads and rewrites every preference key, so it runs at most
                        // once per lifetime of the shared instance, including once again after
                        // each clear().
                        localInstance = new UserData();
                        setInstance(localInstance);
                    }
                }
            }
            return localInstance;
        }

        @JvmStatic
        public final boolean isLoggedIn() {
            // A null or empty token both count as logged out. On a fresh install, the "token"
            // default of null gives false.
            return !TextUtils.isEmpty(getInstance().getToken());
        }

        /**
         * Only forwards to the no-argument constructor. The marker argument is not used.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


}
