/*
 * Static helpers used across the app: regex checks on text, formatting of numbers and dates,
 * network and device queries through Android system services, lookup of a channel marker in the
 * APK, and small view tweaks. Each method stands alone. The only kept state is the reflection
 * handles stored by stopFling and the shared timestamp behind isIntervalElapsed. The regex checks
 * compile their pattern on every call and throw NullPointerException for null input.
 */
package app.media;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * find is used, but both alternatives are anchored with ^ and $. The whole string must
     * therefore be characters from the one Unicode range, or ASCII letters alone; a mix of the two
     * fails, and so does the empty string.
     */
    public static boolean isChineseOrAlpha(String str) {
        String regex = "(^[\\u4e00-\\u9fa5]+$)|(^[a-zA-Z]+$)";
        return Pattern.compile(regex).matcher(str).find();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Only a one-character result is padded: 5 gives "05", 12 stays "12", and -5 stays "-5"
     * because it is already two characters.
     */
    public static String padTwoDigits(int i) {
        String res = i + "";
        if (res.length() == 1) {
            res = "0" + res;
        }
        return res;
    }

    public static boolean isDigits(String str) {
        // The pattern allows zero digits, so the empty string returns true.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static boolean isValidUsername(String str) {
        String regex = "^[a-zA-Z0-9_]{6,16}$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    public static boolean isMobileNumber(String mobiles) {
        // Checks only the shape: a leading 1 and exactly ten more digits, eleven in all.
        String telRegex = "^[1]\\d{10}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    public static Field flingRunnableField;
    public static Method endFlingMethod;

    /**
     * The hidden field and method are looked up again on every call and stored in the static
     * fields. If either is absent, endFlingMethod is nulled and the call does nothing.
     */
    public static void stopFling(ListView listView) {
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        } catch (Exception e) {
            endFlingMethod = null;
        }
        if (endFlingMethod != null) {
            try {
                // Any failure while invoking is swallowed, and the list is left as it was.
                endFlingMethod.invoke(flingRunnableField.get(listView));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps the ideographic space to an ASCII space. It moves each full-width form from U+FF01 to
     * U+FF5E down by 65248 (0xFEE0) to its ASCII twin, so U+FF21 becomes 'A'. All other characters
     * are unchanged.
     */
    public static String toHalfWidth(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        String returnString = new String(c);
        return returnString;
    }

    public static String joinWithSpace(String firstName, String lastName) {
        // trim drops the joining space when one part is empty, so ("", "B") gives "B".
        return (firstName + " " + lastName).trim();
    }

    public static Date parseDate(String date, String format) {
        // Returns null for empty text, an empty pattern, or text the pattern can't parse. The
        // parse error is only logged, and the format uses the default locale.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String getIpAddress(Context context) {
        String ip = "";
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        try {
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // On mobile data the result is the first non-loopback IPv4 address, taken
                    // across all interfaces in the order they are enumerated.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                         en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                             enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() &&
                                    inetAddress instanceof Inet4Address) {
                                ip = inetAddress.getHostAddress();
                                return ip;
                            }
                        }
                    }
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context
                            .WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // Any other network type, no connected network, or an exception ends in the
                    // empty string.
                    ip = intToIp(wifiInfo.getIpAddress());
                    return ip;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the class name of the top activity of the first entry getRunningTasks returns.
        String cn = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        return cn;

    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager kgm = (KeyguardManager) context.getSystemService(Context
                .KEYGUARD_SERVICE);
        return kgm.inKeyguardRestrictedInputMode();
    }

    public static boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9]" +
                "[\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    @SuppressWarnings("ConstantConditions")
    public static String getChannel(Context context) {
        String channel = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zf = null;
        String commentString = null;
        // Scans the installed APK for the first entry whose name contains this prefix.
        // META-INF/channel_abc yields "abc".
        String commentStringPre = "META-INF/channel_";

        try {
            zf = new ZipFile(sourceDir);
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.contains(commentStringPre)) {
                    commentString = entryName;
                    break;
                }
            }
            // No matching entry, or an IOException while reading the APK, leaves the result null;
            // the zip is closed in finally once it has been opened.
            if (commentString != null) {
                channel = commentString.replace(commentStringPre, "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

    /**
     * Compares year, month and day of month in the default time zone, so two instants a minute
     * apart across midnight are different days. A null on either side gives false.
     */
    public static boolean isSameDay(Date day1, Date day2) {
        if (day1 == null || day2 == null) {
            return false;
        }
        boolean isSameDay = false;
        Calendar c1 = Calendar.getInstance();
        c1.setTime(day2);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(day1);
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)) {
            isSameDay = true;
        }
        return isSameDay;
    }

    /**
     * Shared by every caller of isIntervalElapsed; because it starts at 0, the first call returns
     * true.
     */
    public static long lastCheckTime;

    public static Boolean isIntervalElapsed(long interval) {
        Boolean elapsed = false;
        long now = System.currentTimeMillis();
        long elapsedTime = now - lastCheckTime;
        // The timestamp moves only when true is returned. With interval 1000, checks at 5000, 5500
        // and 6100 ms return true, false, true. abs also treats a clock set back by more than
        // interval as elapsed.
        if (Math.abs(elapsedTime) > interval) {
            lastCheckTime = now;
            elapsed = true;
        }
        return elapsed;
    }

    /**
     * NaN prints as "0", and whole values drop the fraction (3.0 gives "3"). Other values are
     * rounded half up to two places from their exact binary value: 0.125 gives "0.13", and 2.5
     * gives "2.5" because doubleValue drops the trailing zero.
     */
    public static String formatDouble(double d) {
        if (Double.isNaN(d)) {
            d = 0.0;
        }
        if (d % 1.0 == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static String ensureHttpUrl(String url) {
        // Empty text, or text not starting with http: or https:, is replaced by a fixed
        // placeholder URL.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            return "http://errurl";
        }
        return url;
    }

    public static boolean isJson(String content) {
        try {
            // Only a JSON object counts. Arrays, bare values, null and empty text all fail to
            // parse and give false.
            JSONObject jsonStr = new JSONObject(TextUtils.isEmpty(content) ? "" : content);
            return true;
        } catch (JSONException e) {

        }
        return false;
    }

    public static String removeWhitespace(String html) {
        // Tabs, carriage returns and newlines are deleted, then runs of two or more spaces shrink
        // to one, so a, newline, two spaces, b becomes "a b".
        Pattern p = Pattern.compile("\t|\r|\n");
        Matcher m = p.matcher(html);
        String strNoBlank = m.replaceAll("");
        html = strNoBlank.replaceAll(" {2,}", " ");
        return html;
    }

    public static String findSixDigitCode(String text) {
        // Returns the first run of six digits, so "x1234567" gives "123456"; text shorter than six
        // characters gives "". The bound keeps i + 5 inside the string. Character.isDigit also
        // accepts non-ASCII digits.
        for (int i = 0; i < text.length() - 5; i++) {
            if (Character.isDigit(text.charAt(i))) {
                int j;
                for (j = 1; j < 6; j++) {
                    if (!Character.isDigit(text.charAt(i + j))) {
                        break;
                    }
                }

                if (j == 6) {
                    return text.substring(i, i + 6);
                }
            }
        }
        return "";
    }

    /**
     * applyPattern replaces originPattern, so only pattern decides the output. FLOOR rounds toward
     * negative infinity: with "0.00", 1.239 gives "1.23" and -1.231 gives "-1.24".
     */
    public static String formatDecimal(Double d, String originPattern, String pattern) {
        DecimalFormat df = new DecimalFormat(originPattern);
        df.applyPattern(pattern);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(d);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static int compareDates(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Compares the millisecond instants: the result is negative, zero or positive as date1 is
        // before, equal to or after date2.
        return cal1.compareTo(cal2);
    }

    public static String getFormattedString(Context context, Object[] formatParams, int resId) {
        String s = context.getResources().getString(resId);
        return String.format(s, formatParams);
    }
}
