/*
 * Groups string constants: a file name, two suffixes, and keys for login and user records.
 */
package app.host.comm;

public interface PreferenceKeys {
    String SP_FILE_NAME = "upgrade.sp";
    String UPDATE_TIME_SUFFIX = "_updatetime";
    String APP_UPDATE_TIME_SUFFIX = "_appupdatetime";


    String LOGIN_INFO_KEY = "login_info_json";
    String CURRENT_USER_ID_KEY = "current_login_user_id";
    String LAST_LOGIN_USER_NAME_KEY = "_last_login_user_name";
    String USER_INFO_KEY = "user_info_json";

}
