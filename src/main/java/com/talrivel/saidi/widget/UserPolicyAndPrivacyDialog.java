/*
 * Shows the agreement-and-privacy notice with both document titles as tappable links, and reports
 * the user's answer to OnAgreeListener. initComponent builds the text from string resources and
 * marks each title with a ProtocolSpan. Either button goes through answer, which reports and then
 * dismisses.
 */
package com.talrivel.saidi.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.ProtocolActivity;
import com.talrivel.saidi.base.BaseDialogFragment;

/**
 * 首次安装时的用户协议与隐私政策确认。《用户协议》《隐私政策》可点开阅读；
 * "同意" 回调 true，"不同意" 回调 false，之后关闭。不能用返回键或点外部关闭。
 */
public class UserPolicyAndPrivacyDialog extends BaseDialogFragment {
    private OnAgreeListener onAgreeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setCanceledOnTouchOutside and onKeyBack returning false, this leaves the
        // two buttons as the only way to close the dialog.
        setCancelable(false);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_user_policy_privacy;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView contentTv = view.findViewById(R.id.policy_content_tv);
        String agreement = getString(R.string.shell_user_agreement);
        String privacy = getString(R.string.shell_privacy_policy);
        // Spans are placed by searching the formatted text for each title, so the
        // shell_policy_content format must contain both. indexOf takes the first occurrence: a
        // title of length 4 starting at index 10 gets a span from 10 to 14.
        String content = getString(R.string.shell_policy_content, agreement, privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int agreementStart = content.indexOf(agreement);
        builder.setSpan(new ProtocolSpan(false), agreementStart, agreementStart + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = content.indexOf(privacy);
        builder.setSpan(new ProtocolSpan(true), privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(builder);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.policy_agree_tv).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.policy_disagree_tv).setOnClickListener(v -> answer(false));
    }

    /**
     * Both answers report and then close; with no listener, the dialog still closes.
     */
    private void answer(boolean isSelected) {
        if (onAgreeListener != null) {
            onAgreeListener.onAgree(isSelected);
        }
        dismissAllowingStateLoss();
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public interface OnAgreeListener {
        /**
         * @param isSelected true 同意，false 不同意
         */
        void onAgree(boolean isSelected);
    }

    /**
     * 点开协议页：isPrivacy 为 true 时是隐私政策
     */
    private class ProtocolSpan extends ClickableSpan {
        private final boolean isPrivacy;

        ProtocolSpan(boolean isPrivacy) {
            this.isPrivacy = isPrivacy;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(requireActivity(), ProtocolActivity.class);
            // The activity receives which document to show under the extra "isPrivacy".
            intent.putExtra("isPrivacy", isPrivacy);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Links take the main color and lose the default underline.
            ds.setColor(ContextCompat.getColor(requireContext(), R.color.main_color));
            ds.setUnderlineText(false);
        }
    }
}
