package noman.weekcalendar.listener;

/* Stand-in for noman WeekCalendar's OnDateClickListener. */

import org.joda.time.DateTime;

/** 点中某一天。 */
public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
