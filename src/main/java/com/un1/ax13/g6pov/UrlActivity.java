/*
 * Shows a web page whose address is read from the "myUrl" preference, and closes at once when it
 * is empty. AgentWeb hosts the page inside ll_web. The chrome client hides the loading tip past
 * 70% progress and copies the page title into the header. The close button steps back through
 * history before finishing. Pause, resume and destroy are forwarded to AgentWeb's lifecycle so the
 * WebView follows the activity.
 */
package com.un1.ax13.g6pov;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.un1.ax13.g6pov.base.BaseActivity;

public class UrlActivity extends BaseActivity {
    @BindView(R.id.iv_notch)
    public ImageView iv_notch;
    @BindView(R.id.ll_web)
    public LinearLayout ll_web;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_web_title)
    public TextView tv_web_title;
    @BindView(R.id.iv_finish)
    public ImageView iv_finish;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;


    public AgentWeb agentWeb;

    @Override
    public void fetchData() {

    }


    @Override
    public int getLayout() {
        return R.layout.activity_url;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_notch);
        // An empty stored url means there is nothing to show, so the activity finishes before
        // AgentWeb is created, and agentWeb stays null.
        String url = PreferenceUtil.getString("myUrl", "");

        if (url.equals("")) {
            finish();
            return;
        }

        // Web view fills ll_web. Links to other pages ask the user first, unknown url schemes are
        // intercepted, and load failures show layout_web_error.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setMainFrameErrorView(R.layout.layout_web_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one page when history exists; only at the first page does this button
                // close the activity.
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                } else {
                    finish();
                }
            }
        });
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 根据加载进度显示或隐藏提示，并显示网页标题
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Example: at 45% the tip is visible, and at 70% or more it is hidden. Both branches
            // check tv_tips for null, because callbacks can arrive after the views have been
            // unbound.
            if (newProgress >= 70) {
                if (tv_tips != null) {
                    tv_tips.setVisibility(View.INVISIBLE);
                }
            } else {
                if (tv_tips != null) {
                    tv_tips.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The null check keeps late title callbacks from touching a view that was already
            // cleared.
            if (tv_web_title != null) {
                tv_web_title.setText(title);
            }
        }

    };

    @Override
    public void onDestroy() {
        // Both agentWeb and its lifecycle are checked, because agentWeb is never created when the
        // url was empty.
        super.onDestroy();
        if (agentWeb != null && agentWeb.getWebLifeCycle() != null)
            agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when no page was created.
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onResume();
    }
}
