package app.util;

public class CommonUtils {

    /**
     * True for null and for "". Blank text such as " " is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
