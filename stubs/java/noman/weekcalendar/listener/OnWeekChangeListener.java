package noman.weekcalendar.listener;

/* Stand-in for noman WeekCalendar's OnWeekChangeListener. */

import org.joda.time.DateTime;

/** 翻周：dateTime 为新一周的第一天，forward 为 true 表示翻到下一周。 */
public interface OnWeekChangeListener {
    void onWeekChange(DateTime dateTime, boolean forward);
}
