/*
 * Checks a username against one fixed pattern and compiles the regex on every call.
 */
package app.media;

import java.util.regex.Pattern;

public class UsernameValidator {

    /**
     * 6到16位英文字母、数字或下划线
     */
    public static boolean isValidUsername(String str) {
        String regex = "^[a-zA-Z0-9_]{6,16}$";
        return Pattern.compile(regex).matcher(str).matches();
    }


}
