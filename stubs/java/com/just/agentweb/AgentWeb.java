package com.just.agentweb;

/* Stand-in for AgentWeb: a WebView with a top progress line, placed in the given parent. */

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * AgentWeb.with(activity).setAgentWebParent(parent, lp).useDefaultIndicator(color).createAgentWeb().ready().go(url)：
 * 在 parent 里放一个 WebView（http/https 链接在其中打开，其它协议交给系统），顶部一条 color 色的加载进度线。
 */
public class AgentWeb {

    private final FrameLayout container;
    private final WebView webView;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(FrameLayout container, WebView webView) {
        this.container = container;
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                AgentWeb.this.webView.onResume();
            }

            @Override
            public void onPause() {
                AgentWeb.this.webView.onPause();
            }

            @Override
            public void onDestroy() {
                WebView view = AgentWeb.this.webView;
                view.stopLoading();
                ViewGroup parent = (ViewGroup) AgentWeb.this.container.getParent();
                if (parent != null) {
                    parent.removeView(AgentWeb.this.container);
                }
                AgentWeb.this.container.removeAllViews();
                view.destroy();
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** 返回键：网页能后退就后退并返回 true，否则返回 false 交给页面处理。 */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return new CommonBuilder(activity, parent, layoutParams, color);
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private final int indicatorColor;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, int indicatorColor) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
            this.indicatorColor = indicatorColor;
        }

        /** 建好 WebView 和进度线并放进 parent。 */
        public PreAgentWeb createAgentWeb() {
            FrameLayout container = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ProgressLine indicator = new ProgressLine(activity, indicatorColor);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
            container.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                }
            });
            final Activity context = activity;
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return false;
                    }
                    // 其它协议（电话、应用跳转等）交给系统
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
            });
            parent.addView(container, layoutParams);
            return new PreAgentWeb(new AgentWeb(container, webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** 网页设置：脚本、本地存储、自适应屏幕宽度、媒体不需手势即可播放。 */
        public PreAgentWeb ready() {
            WebSettings settings = agentWeb.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            return this;
        }

        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    /** 顶部进度线：按进度画出相应长度，加载完成后隐藏。 */
    static class ProgressLine extends View {
        private final Paint paint = new Paint();
        private int progress;

        ProgressLine(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        void setProgress(int progress) {
            this.progress = progress;
            setVisibility(progress >= 100 ? GONE : VISIBLE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
    }
}
