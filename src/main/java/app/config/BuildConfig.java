package app.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cysaro.plugin";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean LOG = false;

    public static final String GIT_COMMIT = "642f19d";
    public static final String BUILD_TIME = "2020-05-06 20:45:25";
}
