/*
 * Profile display helpers. getConstellation maps a birth date to an entry of a string-array
 * resource. Two lazily filled maps link integer keys to drawable ids. formatDatePeriod turns a
 * timestamp and a type code into a label. The hello text written by applyConfig is stored through
 * ConfigPreferences. Every lookup goes through App.context, so the application context must be set
 * before any call.
 */
package app.config2;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

import app.media.ConfigPreferences;
import app.media.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UserProfileHelper {
    public static final String HELLO_VIP_TEXT = "helloVipText";

    /**
     * Both maps start null and are filled on their first call; after that they stay shared and
     * mutable for the rest of the process.
     */
    public static HashMap<Integer, Integer> constellationIconMap;
    public static HashMap<Integer, Integer> constellationPicMap;

    public static String getConstellation(String birth_day) {
        String consArrStr[] = App.context.getResources().getStringArray(R.array.arrayConstellations);
        // Formatting month and day separately gives unpadded numbers such as 3 rather than 03,
        // ready for Integer.valueOf.
        SimpleDateFormat sdf_m = new SimpleDateFormat("M"); //月
        SimpleDateFormat sdf_d = new SimpleDateFormat("d"); //日
        SimpleDateFormat sdf_y_m_d = new SimpleDateFormat("yyyy-MM-dd");

        //解析星座字符串
        String consTitle = "";
        try {
            // Each entry is the day of its month from which the next array entry applies.
            int[] arrDay = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
            // SimpleDateFormat is lenient by default, so an out-of-range date such as 1990-02-30
            // rolls over into March instead of failing.
            Date date = sdf_y_m_d.parse(birth_day);
            int month = Integer.valueOf(sdf_m.format(date));
            int day = Integer.valueOf(sdf_d.format(date));
            // Example: 1990-03-25 gives month 3 and day 25; 25 is not below arrDay[2]=21, so
            // consArrStr[3] is returned, while 1990-03-05 gives consArrStr[2]. A December date on
            // or after the 22nd reads consArrStr[12], so the resource array needs 13 entries.
            consTitle = day < arrDay[month - 1] ? consArrStr[month - 1] : consArrStr[month];
        } catch (ParseException px) {
            // A date that cannot be parsed leaves the empty string as the result.
            px.printStackTrace();
        }
        return consTitle;
    }

    public static String[] getTemperamentArray() {
        return App.context.getResources().getStringArray(R.array.arrayTemperament);
    }

    public static String[] getMaritalStatusArray() {
        return App.context.getResources().getStringArray(R.array.arrayMaritalStatus);
    }

    public static void setHelloVipText(String helloText) {
        ConfigPreferences.putString(App.context, HELLO_VIP_TEXT, helloText);
    }

    public static String getHelloVipText() {
        // Falls back to the built-in string resource until a config response supplies the hello
        // text.
        return ConfigPreferences.getString(App.context, HELLO_VIP_TEXT,
                App.context.getString(R.string.conversation_btn_vip_Intercept));
    }

    public static HashMap<Integer, Integer> getConstellationIconMap() {
        if (constellationIconMap == null) {
            constellationIconMap = new HashMap<>();
            constellationIconMap.put(0, R.drawable.icon_custom);
            constellationIconMap.put(1, R.drawable.icon_dining);
            constellationIconMap.put(2, R.drawable.icon_movie);
            constellationIconMap.put(3, R.drawable.icon_ktv);
            constellationIconMap.put(4, R.drawable.icon_sport);
            constellationIconMap.put(5, R.drawable.icon_game);
            constellationIconMap.put(6, R.drawable.icon_bar);
            constellationIconMap.put(7, R.drawable.icon_travel);
            constellationIconMap.put(8, R.drawable.icon_savor);
            constellationIconMap.put(9, R.drawable.icon_show);
            constellationIconMap.put(10, R.drawable.icon_study);
            constellationIconMap.put(11, R.drawable.icon_skill);
            // Key 12 is never filled, so get(12) on this map returns null.
            constellationIconMap.put(13, R.drawable.icon_shopping);
            constellationIconMap.put(14, R.drawable.icon_play);
            constellationIconMap.put(15, R.drawable.icon_holiday);
            constellationIconMap.put(16, R.drawable.icon_beauty_health);
            constellationIconMap.put(17, R.drawable.icon_adventure);
        }
        return constellationIconMap;
    }

    public static HashMap<Integer, Integer> getConstellationPicMap() {
        if (constellationPicMap == null) {
            constellationPicMap = new HashMap<>();
            constellationPicMap.put(0, R.drawable.pic_custom1);
            constellationPicMap.put(1, R.drawable.pic_dining);
            constellationPicMap.put(2, R.drawable.pic_movie);
            constellationPicMap.put(3, R.drawable.pic_ktv);
            constellationPicMap.put(4, R.drawable.pic_sport);
            constellationPicMap.put(5, R.drawable.pic_game);
            constellationPicMap.put(6, R.drawable.pic_bar);
            constellationPicMap.put(7, R.drawable.pic_travel);
            constellationPicMap.put(8, R.drawable.pic_savor);
            constellationPicMap.put(9, R.drawable.pic_show);
            constellationPicMap.put(10, R.drawable.pic_study);
            constellationPicMap.put(11, R.drawable.pic_skill);
            constellationPicMap.put(13, R.drawable.pic_shopping);
            constellationPicMap.put(14, R.drawable.pic_play);
            constellationPicMap.put(15, R.drawable.pic_holiday);
            constellationPicMap.put(16, R.drawable.pic_beauty_health);
            constellationPicMap.put(17, R.drawable.pic_adventure);
        }
        return constellationPicMap;
    }

    /**
     * Unknown type codes and times that fail to parse both give an empty string.
     */
    public static String formatDatePeriod(int type, String time) {
        String datePeriod = "";
        try {
            SimpleDateFormat dateTimeSdf = DateFormats.getDateTimeSecondsFormat();
            SimpleDateFormat dateSdf = DateFormats.getMonthDayFormat();
            SimpleDateFormat dateTimeCSdf = DateFormats.getMonthDayTimeFormat();
            Date datetime = dateTimeSdf.parse(time);
            switch (type) {
                case 0:
                    // Only type 0 keeps the time of day, using the month-day-time format; the
                    // other types use the month-day format.
                    datePeriod = dateTimeCSdf.format(datetime) + " " + App.context.getString(R.string.date_time_evening);
                    break;
                case 1:
                    datePeriod = dateSdf.format(datetime) + " " + App.context.getString(R.string.date_time_any);
                    break;
                case 2:
                    // The formatted date is inserted into the resource template with
                    // String.format.
                    datePeriod = String.format(App.context.getString(R.string.date_time_valid_time_desc),
                            dateSdf.format(datetime));
                    break;
                case 3:
                    datePeriod = dateSdf.format(datetime) + " " + App.context.getString(R.string.date_time_morning);
                    break;
                case 4:
                    datePeriod = dateSdf.format(datetime) + " " + App.context.getString(R.string.date_time_afternoon);
                    break;
                case 5:
                    datePeriod = dateSdf.format(datetime) + " " + App.context.getString(R.string.date_time_evening);
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datePeriod;
    }
}
