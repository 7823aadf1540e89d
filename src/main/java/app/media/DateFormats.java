/*
 * Hands out nine SimpleDateFormat instances, one per fixed pattern. Each is built on its first
 * request, cached in a static field and returned to every later caller. Its locale is the default
 * at the moment of that first request and doesn't follow later changes. All callers hold the same
 * object, so a change made through one reference, such as a new time zone, is seen by every
 * caller.
 */
package app.media;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    public static SimpleDateFormat dateTimeFormat;
    public static SimpleDateFormat dateTimeSecondsFormat;
    public static SimpleDateFormat chineseDateFormat;
    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat timeFormat;
    public static SimpleDateFormat slashDateFormat;
    public static SimpleDateFormat slashDateTimeFormat;
    public static SimpleDateFormat monthDayFormat;
    public static SimpleDateFormat monthDayTimeFormat;

    public static SimpleDateFormat getDateTimeFormat() {
        if(dateTimeFormat == null)
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return dateTimeFormat;
    }

    public static SimpleDateFormat getDateTimeSecondsFormat(){
        if(dateTimeSecondsFormat == null)
            dateTimeSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateTimeSecondsFormat;
    }

    /**
     * Literal CJK characters follow the year, month and day fields.
     */
    public static SimpleDateFormat getChineseDateFormat() {
        if(chineseDateFormat == null)
            chineseDateFormat =  new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return chineseDateFormat;
    }

    public static SimpleDateFormat getDateFormat() {
        if(dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat;
    }

    public static SimpleDateFormat getTimeFormat() {
        // HH is the 0 to 23 hour, so no AM/PM marker is written or expected.
        if(timeFormat == null)
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return timeFormat;
    }

    public static SimpleDateFormat getSlashDateFormat() {
        if(slashDateFormat == null)
            slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return slashDateFormat;
    }

    public static SimpleDateFormat getSlashDateTimeFormat() {
        if(slashDateTimeFormat == null)
            slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        return slashDateTimeFormat;
    }

    /**
     * No year is written, and text parsed with this pattern gets the default epoch year.
     */
    public static SimpleDateFormat getMonthDayFormat() {
        if(monthDayFormat == null)
            monthDayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        return monthDayFormat;
    }

    public static SimpleDateFormat getMonthDayTimeFormat() {
        if(monthDayTimeFormat == null)
            monthDayTimeFormat= new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        return monthDayTimeFormat;
    }


}
