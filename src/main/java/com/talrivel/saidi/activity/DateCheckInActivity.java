/*
 * Runs the daily check-in screen: a month calendar of signed days, totals of days and points, and
 * a record list, each filled by its own presenter callback. loadAll asks for the viewed month, the
 * totals and the records. getSignInSuccess redraws the calendar and, for the current month only,
 * the button state, and may start one automatic check-in. A successful check-in through signIn
 * goes back to the current month and reloads everything, so all three parts show the new day. year
 * and month track the month being viewed and are changed only by initData, changeMonth and signIn.
 */
package com.talrivel.saidi.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.DateCheckInActivityContract;
import com.talrivel.saidi.entity.DataCheckSignInEntity;
import com.talrivel.saidi.entity.DateCheckIChectEntity;
import com.talrivel.saidi.entity.DateCheckSaveSingInEntity;
import com.talrivel.saidi.entity.DateCheckTotalEntity;
import com.talrivel.saidi.presenter.DateCheckInActivityPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 每日签到：累计天数与积分、本月签到日历（可翻月）、签到记录。
 * 进入时若今天还没签到，自动静默签到一次；按钮签到会提示结果。
 */
public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, DataCheckSignInEntity>
        implements DateCheckInActivityContract.View {

    private TextView totalDaysTv;
    private TextView totalIntegralTv;
    private TextView signBtn;
    private TextView monthTv;
    private DayAdapter dayAdapter;
    private RecordAdapter recordAdapter;
    /**
     * 正在看的年、月（月份 1-12）
     */
    private int year;
    private int month;
    /**
     * Updated only from a current-month response; viewing another month leaves it unchanged.
     */
    private boolean todaySign;
    /**
     * Allows a single automatic check-in per page instance, so a response that still says not
     * signed does not start another one.
     */
    private boolean autoSignTried;

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        return new DateCheckInActivityPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.date_check_content);
    }

    @Override
    protected void reloadActivity() {
        loadAll();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        totalDaysTv = findViewById(R.id.date_check_total_days);
        totalIntegralTv = findViewById(R.id.date_check_total_integral);
        signBtn = findViewById(R.id.date_check_btn);
        monthTv = findViewById(R.id.date_check_month);

        RecyclerView calendarView = findViewById(R.id.date_check_calendar);
        // Seven columns, one per weekday starting on Sunday, to match the blank cells DayAdapter
        // adds.
        calendarView.setLayoutManager(new GridLayoutManager(this, 7));
        calendarView.setNestedScrollingEnabled(false);
        dayAdapter = new DayAdapter();
        calendarView.setAdapter(dayAdapter);

        RecyclerView recordView = findViewById(R.id.date_check_record_list);
        recordView.setLayoutManager(new LinearLayoutManager(this));
        recordView.setNestedScrollingEnabled(false);
        recordAdapter = new RecordAdapter();
        // Shown while the record list is empty; its text is replaced on the next line.
        recordAdapter.setEmptyView(R.layout.empty_expert_detail, recordView);
        ((TextView) recordAdapter.getEmptyView().findViewById(R.id.nodata_tv)).setText("还没有签到记录");
        recordView.setAdapter(recordAdapter);

        findViewById(R.id.date_check_back).setOnClickListener(v -> finish());
        signBtn.setOnClickListener(v -> {
            // Blocks a second check-in on the client side. The flag comes from the last
            // current-month response.
            if (todaySign) {
                showShortToast("今天已经签到过了");
            } else {
                showLoadingView();
                mPresenter.checkIn();
            }
        });
        findViewById(R.id.date_check_prev).setOnClickListener(v -> changeMonth(-1));
        findViewById(R.id.date_check_next).setOnClickListener(v -> changeMonth(1));
    }

    @Override
    protected void initData() {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added to keep month in the range 1-12.
        month = now.get(Calendar.MONTH) + 1;
        showLoadingView();
        loadAll();
    }

    private void loadAll() {
        loadMonth();
        mPresenter.getDataAccumulative();
        mPresenter.getDataRecord();
    }

    private void loadMonth() {
        monthTv.setText(year + "年" + month + "月");
        mPresenter.getDataSignIn(String.valueOf(year), String.valueOf(month));
    }

    /**
     * 前后翻月，不翻到本月之后
     */
    private void changeMonth(int step) {
        Calendar now = Calendar.getInstance();
        // Counts months as one number, year*12 plus the 0-based month, so crossing a year needs no
        // special case. For example, year 10 month 1 with step -1 gives 119, which is year 9 month
        // 12.
        int target = year * 12 + (month - 1) + step;
        // This is the current month on the same scale. A step past it is ignored, so the next
        // button does nothing while the current month is shown.
        if (target > now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
            return;
        }
        year = target / 12;
        month = target % 12 + 1;
        loadMonth();
    }

    private boolean isCurrentMonth() {
        Calendar now = Calendar.getInstance();
        return year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) + 1;
    }

    @Override
    public void getSignInSuccess(DataCheckSignInEntity data) {
        DataCheckSignInEntity.EntityBean entity = data.getEntity();
        Set<Integer> signDays = new HashSet<>();
        if (entity != null && entity.getSignDays() != null) {
            signDays.addAll(entity.getSignDays());
        }
        dayAdapter.setMonth(year, month, signDays);
        // The button reflects today only when the current month is shown, since another month's
        // data says nothing about today.
        if (isCurrentMonth() && entity != null) {
            todaySign = entity.isTodaySign();
            signBtn.setText(todaySign ? "今日已签到" : "签到");
            signBtn.setBackgroundResource(todaySign ? R.drawable.solid_round_f0f0f0 : R.drawable.sp_btn_blue_slide_45);
            signBtn.setTextColor(ContextCompat.getColor(this, todaySign ? R.color.col_AFAFAF : R.color.white));
            if (!todaySign && !autoSignTried) {
                autoSignTried = true;
                mPresenter.autoCheckIn();
            }
        }
    }

    @Override
    public void signIn(DateCheckSaveSingInEntity data) {
        // A missing entity shows 0 points.
        int integral = data.getEntity() == null ? 0 : data.getEntity().getIntegral();
        showShortToast("签到成功，获得" + integral + "积分");
        // Goes back to the current month so the reloaded calendar includes today's sign-in.
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        loadAll();
    }

    @Override
    public void getAccumulativeSuccess(DateCheckTotalEntity data) {
        if (data.getEntity() != null) {
            totalDaysTv.setText(String.valueOf(data.getEntity().getSignDays()));
            totalIntegralTv.setText(String.valueOf(data.getEntity().getIntegral()));
        }
    }

    @Override
    public void getDataRecordSuccess(DateCheckIChectEntity data) {
        // Failures go through showDataError, so a logout message here also opens the logout
        // dialog.
        if (data.isSuccess()) {
            recordAdapter.setNewData(data.getEntity());
        } else {
            showDataError(data.getMessage());
        }
    }

    @Override
    public void showDataError(String error) {
        // A message equal to the logout string resource opens the logout dialog instead of a
        // toast.
        if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }

    /**
     * 一个月的日历格：月初前补空格（0），已签到的日子高亮
     */
    private static class DayAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        private Set<Integer> signDays = new HashSet<>();

        DayAdapter() {
            super(R.layout.item_date_check_day);
        }

        void setMonth(int year, int month, Set<Integer> signDays) {
            this.signDays = signDays;
            Calendar calendar = Calendar.getInstance();
            // clear resets all fields, including the time ones, so only the date set on the next
            // line counts.
            calendar.clear();
            calendar.set(year, month - 1, 1);
            // DAY_OF_WEEK starts at SUNDAY = 1, so a month that begins on a Wednesday (4) gets 3
            // blank cells.
            int blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            // The actual length of this month, e.g. 28 or 29 for February depending on the year.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<Integer> cells = new ArrayList<>();
            for (int i = 0; i < blank; i++) {
                cells.add(0);
            }
            for (int day = 1; day <= days; day++) {
                cells.add(day);
            }
            setNewData(cells);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer day) {
            // Blank cells hold 0 and show no text.
            boolean signed = signDays.contains(day);
            helper.setText(R.id.item_day_text, day == 0 ? "" : String.valueOf(day));
            // Background and colour are set on every bind, including clearing the background to 0,
            // so a recycled cell does not keep a signed look.
            helper.setBackgroundRes(R.id.item_day_text, signed ? R.drawable.date_check_signed : 0);
            helper.setTextColor(R.id.item_day_text, ContextCompat.getColor(mContext, signed ? R.color.white : R.color.col_2f2f2f));
        }
    }

    private static class RecordAdapter extends BaseQuickAdapter<DateCheckIChectEntity.EntityBean, BaseViewHolder> {
        RecordAdapter() {
            super(R.layout.item_date_check_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, DateCheckIChectEntity.EntityBean item) {
            helper.setText(R.id.item_record_time, item.getSignTime());
            // Points are shown with a plus sign, e.g. 5 becomes "+5积分".
            helper.setText(R.id.item_record_integral, "+" + item.getIntegral() + "积分");
        }
    }
}
