/*
 * Static helpers that turn time values into display text: a millisecond duration into an
 * hour-minute-second clock, a pair of "yyyy-MM-dd HH:mm:ss" strings into a lesson time range, and
 * the current calendar year. Each call builds its own SimpleDateFormat instances, so no formatter
 * is shared between calls or threads.
 */
package com.talrivel.saidi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /**
     * 时长（毫秒）格式化为 HH:mm:ss，例如 90000 为 "00:01:30"
     */
    public static String formateDuration(long millis) {
        // Integer division drops any sub-second remainder, and hours do not wrap at 24: 3725000 ms
        // gives 3725 s, which is 1 h, 2 min, 5 s, "01:02:05"; 90000000 ms gives "25:00:00".
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 课时时间段，开始、结束为 "yyyy-MM-dd HH:mm:ss"。
     * 同一天为 "MM月dd日 HH:mm-HH:mm"，跨天为 "MM月dd日 HH:mm-MM月dd日 HH:mm"。
     */
    public static String getTimeType(String startTime, String endTime) {
        if (startTime == null || startTime.isEmpty() || endTime == null || endTime.isEmpty()) {
            return "";
        }
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date start;
        Date end;
        try {
            start = parser.parse(startTime);
            end = parser.parse(endTime);
        } catch (ParseException e) {
            // If either string fails to parse, the raw strings are returned joined by a dash.
            return startTime + "-" + endTime;
        }
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String startDay = day.format(start);
        String endDay = day.format(end);
        // If both ends format to the same month-day text, the day is written once and only the two
        // times follow. For example, 09:00 to 10:30 on one day gives the day, a space, then
        // "09:00-10:30".
        if (startDay.equals(endDay)) {
            return startDay + " " + hour.format(start) + "-" + hour.format(end);
        }
        return startDay + " " + hour.format(start) + "-" + endDay + " " + hour.format(end);
    }

    /**
     * 当前年份，例如 "2024"
     */
    public static String getSysYear() {
        // The year comes from a Calendar in the device's default time zone and locale.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
