package com.galneto.cleaner.business.lockscreen.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

/** A news article (extra ARG_URL) in a web page; back walks its history first. */
public class NewsDetailsActivity extends BaseFrameActivity {

    public static final int DEFAULT_VALUE = 0;

    public WebView webView;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        String url = getIntent().getStringExtra("ARG_URL");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_news_details);
        ((NaviBar) findViewById(R.id.news_navi)).setTitle(getString(R.string.news_details_title));
        webView = findViewById(R.id.news_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
