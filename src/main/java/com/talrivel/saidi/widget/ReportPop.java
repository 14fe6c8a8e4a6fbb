/*
 * Shows a report dialog where the user picks one of three reasons and types a description.
 * onCreatePopupView inflates popup_report, keeps its views in fields and sends all their clicks to
 * onClick. Picking a reason icon updates type and marks only that icon. The report button passes
 * type as a string, together with the trimmed text, to the listener. Cancel closes the popup.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class ReportPop extends BasePopupWindow implements View.OnClickListener {

    private View view;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private EditText editText;
    private TextView cancel;
    private TextView report;
    private OnReportClickListener onReportClickListener;
    /**
     * This is the reason code sent to the listener. The value 2 matches the first icon, so that
     * reason is used if no icon is tapped.
     */
    private int type = 2;

    public ReportPop(Context context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return view.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.popup_report, null, false);
        imageView1 = view.findViewById(R.id.type1);
        imageView2 = view.findViewById(R.id.type2);
        imageView3 = view.findViewById(R.id.type3);
        editText = view.findViewById(R.id.input_report);
        cancel = view.findViewById(R.id.report_cancel);
        report = view.findViewById(R.id.report);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        cancel.setOnClickListener(this);
        report.setOnClickListener(this);
        return view;
    }

    private void clearSelect() {
        imageView1.setImageResource(R.drawable.register_sel_null);
        imageView2.setImageResource(R.drawable.register_sel_null);
        imageView3.setImageResource(R.drawable.register_sel_null);
    }

    //使用动画的View
    @Override
    public View initAnimaView() {
        return view.findViewById(R.id.report_pop_card_view);
    }

    public void setOnReportClickListener(OnReportClickListener onReportClickListener) {
        this.onReportClickListener = onReportClickListener;
    }

    @Override
    public void onClick(View view) {
        // The text is read and trimmed on every click, but only the report branch uses it.
        String reportContent = editText.getText().toString().trim();
        switch (view.getId()) {
            // The icons do not map to codes in order: type1 gives 2, type2 gives 3 and type3 gives
            // 1. So tapping the third icon and then reporting sends "1".
            case R.id.type1:
                type = 2;
                clearSelect();
                imageView1.setImageResource(R.drawable.register_sel);
                break;
            case R.id.type2:
                type = 3;
                clearSelect();
                imageView2.setImageResource(R.drawable.register_sel);
                break;
            case R.id.type3:
                type = 1;
                clearSelect();
                imageView3.setImageResource(R.drawable.register_sel);
                break;
            case R.id.report_cancel:
                dismiss();
                break;
            case R.id.report:
                // Empty or whitespace-only text shows a prompt and returns before the listener is
                // called. After a successful report the popup is not dismissed here.
                if (TextUtils.isEmpty(reportContent)) {
                    ToastUtil.showShort("请输入举报原因");
                    return;
                }
                onReportClickListener.onReport(String.valueOf(type), reportContent);
                break;
        }
    }

    public interface OnReportClickListener {
        void onReport(String type, String content);
    }
}
