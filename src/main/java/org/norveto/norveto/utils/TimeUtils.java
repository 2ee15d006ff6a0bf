/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat,
 * formats the current time, gives the device's raw UTC offset in hours, and counts calendar days
 * until a given time. Each method builds its own formatter, so no formatter state is carried
 * between calls. Parsing and formatting use the default time zone, except that utc2Local reads its
 * input as UTC and writes it in the local zone.
 */
package org.norveto.norveto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 将UTC时间转换为本地时区时间
     *
     * @param UTCTime
     * @return
     */
    public static String utc2Local(String UTCTime, String oldPattern, String nowPattern) {
        SimpleDateFormat oldFormat = new SimpleDateFormat(oldPattern);
        // Parsing in UTC and formatting in the default zone moves the clock time. For example,
        // 10:00 read as UTC prints as 15:30 in a UTC+5:30 zone.
        oldFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = oldFormat.parse(UTCTime);
        } catch (ParseException e) {
            // A time in another form is shown as it came.
            e.printStackTrace();
            return UTCTime;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(nowPattern);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(date.getTime());
    }

    /**
     * Returns 0 when parsing fails or anything else is thrown, so a result of 0 cannot be told
     * apart from the epoch itself.
     */
    public static long stringToLong(String date, String partten) {

        try {
            Date newDate = stringToDate(date, partten);
            if (newDate != null) {
                return dateToLong(newDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            return 0;
        }
        return 0;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static Date stringToDate(String date, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(date);
    }

    public static float getTimeOffset() {
        // Divided as a float, so a UTC+5:30 zone gives 5.5. The raw offset ignores daylight saving.
        return TimeZone.getDefault().getRawOffset() / (1000f * 60 * 60);
    }

    public static String getCurrentTime(String pattern) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String getStringDateShort() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    public static String getStringDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Returns how many calendar days lie between now and beginTime, read as "yyyy-MM-dd HH:mm" in
     * the default zone. If parsing fails, endDate stays at the current time: betweenDays is 0,
     * stepping back one day lands on yesterday, and the result is 0.
     */
    public static int getTimeDistance(String beginTime) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(stringToDate(beginTime, "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long time1 = startDate.getTime().getTime();
        long time2 = endDate.getTime().getTime();
        // Whole 24-hour spans between the two instants, truncated toward zero. The partial day
        // left over is resolved by the day-of-month check below.
        int betweenDays = (int) ((time2 - time1) / (1000 * 3600 * 24));

        // Stepping back betweenDays + 1 days lands on today's date only when the leftover part of
        // a day crosses midnight. Example: now is day 2 at 10:00. A target of day 4 at 08:00 gives
        // 1 whole span, stepping back 2 days reaches day 2, and the method returns 2. A target of
        // day 3 at 12:00 also gives 1, but stepping back reaches day 1, so it returns 1.
        endDate.add(Calendar.DATE, -betweenDays);
        endDate.add(Calendar.DATE, -1);

        if (startDate.get(Calendar.DATE) == endDate.get(Calendar.DATE)) {

            return betweenDays + 0 + 1;
        } else {

            return betweenDays + 0;
        }
    }
}
