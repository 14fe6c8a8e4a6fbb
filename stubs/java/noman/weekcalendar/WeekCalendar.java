package noman.weekcalendar;

/* Stand-in for noman WeekCalendar: a one-week strip of days, swiped sideways to change week. */

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import java.util.Locale;

/**
 * 周历：上行星期名，下行 7 天日期（周一起）。点日期选中并回调 OnDateClickListener，
 * 左右滑动翻周并回调 OnWeekChangeListener。今天加粗，选中的日期画圆底。
 */
public class WeekCalendar extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF3E83E5;

    private final TextView[] dayViews = new TextView[7];
    private DateTime firstDayOfWeek;
    private DateTime selectedDate;
    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public WeekCalendar(Context context, AttributeSet attrs) {
        // The stub reads none of the custom XML attributes in attrs, so colours and text settings
        // given in a layout have no effect here; the library styles the week strip from those
        // attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        selectedDate = new DateTime().withTimeAtStartOfDay();
        firstDayOfWeek = selectedDate.withDayOfWeek(DateTimeConstants.MONDAY);

        LinearLayout namesRow = new LinearLayout(context);
        namesRow.setOrientation(HORIZONTAL);
        LinearLayout daysRow = new LinearLayout(context);
        daysRow.setOrientation(HORIZONTAL);
        int pad = dp(6);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.GRAY);
            name.setPadding(0, pad, 0, pad);
            name.setText(firstDayOfWeek.plusDays(i).dayOfWeek().getAsShortText(Locale.getDefault()));
            namesRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            final int index = i;
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = firstDayOfWeek.plusDays(index);
                    showWeek();
                    if (onDateClickListener != null) {
                        onDateClickListener.onDateClick(selectedDate);
                    }
                }
            });
            LayoutParams dayParams = new LayoutParams(0, dp(36), 1);
            dayParams.setMargins(dp(4), 0, dp(4), pad);
            daysRow.addView(day, dayParams);
            dayViews[i] = day;
        }
        addView(namesRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(daysRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showWeek();
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener onWeekChangeListener) {
        this.onWeekChangeListener = onWeekChangeListener;
    }

    private void changeWeek(boolean forward) {
        firstDayOfWeek = firstDayOfWeek.plusWeeks(forward ? 1 : -1);
        showWeek();
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onWeekChange(firstDayOfWeek, forward);
        }
    }

    private void showWeek() {
        DateTime today = new DateTime().withTimeAtStartOfDay();
        for (int i = 0; i < 7; i++) {
            DateTime date = firstDayOfWeek.plusDays(i);
            TextView day = dayViews[i];
            day.setText(String.valueOf(date.getDayOfMonth()));
            day.setTypeface(null, date.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            if (date.equals(selectedDate)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                day.setBackground(circle);
                day.setTextColor(Color.WHITE);
            } else {
                day.setBackground(null);
                day.setTextColor(date.equals(today) ? SELECTED_COLOR : Color.DKGRAY);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                swiping = false;
                if (Math.abs(dx) > getWidth() / 6f && Math.abs(dx) > touchSlop) {
                    // 向左滑看下一周，向右滑看上一周
                    changeWeek(dx < 0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                return true;
            default:
                return true;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
