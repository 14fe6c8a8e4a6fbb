/*
 * Counts down a resend button: each tick disables clicks on the given TextView and shows the whole
 * seconds left with the leading characters colored, and finishing restores the prompt and
 * clickability. The caller must still call start().
 */
package com.talrivel.saidi.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talrivel.saidi.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context context;
    /**
     *
     * @param mTextView 传进来的控件
     * @param millisInFuture 总的倒计时时间
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(Context context,TextView mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
        this.context=context;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        // Colors characters 0 to 2, which are the two-digit count while 10 s or more remain; at 5
        // s the span covers "5" and the next character.
        spannableString.setSpan(new
                        ForegroundColorSpan(context.getResources().getColor(R.color.col_3e83e5)), 0,2,
                Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }
    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);

    }
}
