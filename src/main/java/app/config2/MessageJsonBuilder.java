/*
 * Builds the small JSON strings used for message extras and call info; each method fills a fresh
 * JSONObject and returns its text.
 */
package app.config2;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageJsonBuilder {
    public static String buildExtraType(String type) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("extratype", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra.toString();
    }

    /**
     * The flag is passed as a string, so the value is quoted in the output, for example
     * {"usestamp_chat":"1"}.
     */
    public static String buildUseStampExtra(String flag) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("usestamp_chat", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra.toString();
    }

    /**
     * Fields of the local user go under user_ keys and fields of the remote peer under virtual_
     * keys. A null string argument leaves its key out, because org.json put with a null value
     * removes the key.
     */
    public static String buildCallInfo(int callType, long userId, String userNickname, int gender, int age,
                                       String headIcon, String userCity, long remoteId, String remoteName,
                                       int remoteGender, int remoteAge, String remoteHeadIcon, String remoteCity,
                                       int enableGift) {
        JSONObject info = new JSONObject();
        try {
            info.put("call_type", callType);
            info.put("user_id", userId);
            info.put("user_nickname", userNickname);
            info.put("user_sex", gender);
            info.put("user_age", age);
            info.put("user_head_img", headIcon);
            info.put("user_loc_city", userCity);
            info.put("virtual_id", remoteId);
            info.put("virtual_nickname", remoteName);
            info.put("virtual_sex", remoteGender);
            info.put("virtual_age", remoteAge);
            info.put("virtual_head_img", remoteHeadIcon);
            info.put("virtual_loc_city", remoteCity);
            info.put("enable_gift", enableGift);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
