/*
 * Shows one news or policy article picked by the "INFO_ID" and "NEWS" intent extras, asking the
 * presenter for it in initData and again in reloadActivity. Results arrive through setNewsInfo or
 * setPolicyNewsInfo, which fill the title and date views. News bodies are rendered as HTML in the
 * WebView, while policy bodies go through RichText into a TextView whose links open in another
 * app. Both callbacks also store the title, URL and summary that the share buttons later hand to a
 * BottomDialog.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.InformationDetailContract;
import com.talrivel.saidi.entity.InformationDetailEntity;
import com.talrivel.saidi.presenter.InformationDetailPresenter;
import com.talrivel.saidi.util.HtmlFormat;
import com.talrivel.saidi.widget.BottomDialog;
import com.zzhoujay.richtext.RichText;

public class InformationDetailActivity extends BaseActivity<InformationDetailPresenter, InformationDetailEntity> implements InformationDetailContract.View {
    @BindView(R.id.info_detail_title)
    TextView informationTitleTv;
    @BindView(R.id.info_detail_count)
    TextView informationCountTv;
    @BindView(R.id.info_detail_content)
    TextView informationContentTv;
    @BindView(R.id.info_detail_web)
    WebView contentWeb;

    /**
     * Defaults to true, matching the intent default, and picks which presenter call both initData
     * and reloadActivity make.
     */
    private boolean isNews = true;
    private String infoId;
    /**
     * The share fields start empty, so a share click before any successful callback takes the
     * empty-URL branch and only shows a toast.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareSummary = "";

    @Override
    public InformationDetailPresenter getPresenter() {
        return new InformationDetailPresenter();
    }

    @Override
    protected void initView() {
        // Registers this activity with the presenter so that the contract callbacks below can
        // reach its views.
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        // A missing "INFO_ID" extra yields null, which is passed to the presenter as is, and a
        // missing "NEWS" extra counts as news.
        infoId = getIntent().getStringExtra("INFO_ID");
        isNews = getIntent().getBooleanExtra("NEWS", true);
        if (isNews) {
            mPresenter.getNewsInfo(infoId);
        } else {
            mPresenter.getPolicyNewsInfo(infoId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.info_detail_layout);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the same fetch as initData, using the id and kind stored there.
        if (isNews) {
            mPresenter.getNewsInfo(infoId);
        } else {
            mPresenter.getPolicyNewsInfo(infoId);
        }
    }

    @Override
    public void setNewsInfo(boolean isSuccess, String message, String title, String date, String content, String shareUrl) {
        if (isSuccess) {
            shareTitle = title;
            this.shareUrl = shareUrl;
            // For news the share summary is the raw content string, not the title.
            shareSummary = content;
            informationTitleTv.setText(title);
            informationCountTv.setText(date);
            // A text zoom of 250 draws text at 250% of the default size, and the wide viewport
            // plus overview mode fit the page to the view width.
            contentWeb.getSettings().setTextZoom(250);
            contentWeb.getSettings().setUseWideViewPort(true);
            contentWeb.getSettings().setLoadWithOverviewMode(true);
            // Loading a blank page first clears whatever was shown before the new HTML is
            // inserted.
            contentWeb.loadUrl("about:blank");
            //将html字符串转变为带一定格式的字符串
            String newContent = HtmlFormat.getNewContent(content);
            // With a null base URL the WebView uses about:blank as the base, so relative links in
            // the content have no site to resolve against.
            contentWeb.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPolicyNewsInfo(boolean isSuccess, String message, String title, String date, String content, String shareUrl) {
        if (isSuccess) {
            shareTitle = title;
            this.shareUrl = shareUrl;
            // Unlike news, policy items use the title as the share summary.
            shareSummary = title;
            informationTitleTv.setText(title);
            informationCountTv.setText(date);
            RichText.from(content).urlClick(url -> {
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Toast.makeText(context, "不是一个有效的链接", Toast.LENGTH_SHORT).show();
                }
                return false;
            }).into(informationContentTv);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.info_detail_back, R.id.info_detail_top_share, R.id.info_detail_bottom_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_detail_back:
                finish();
                break;
            case R.id.info_detail_top_share:
            // Both share buttons fall through to the same branch and share the same stored data.
            case R.id.info_detail_bottom_share:
                if (TextUtils.isEmpty(shareUrl)) {
                    Toast.makeText(context, "暂无可分享内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The share image URL is the static address plus a fixed logo path.
                    BottomDialog bottomDialog = new BottomDialog(shareUrl, shareTitle, shareSummary, Address.STATIC + "common/v3/img/share-logo.png");
                    bottomDialog.show(this, 0);
                }
                break;
        }
    }
}
