package com.galneto.cleaner.business.lockscreen.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galneto.qnqlw.R;

/**
 * The news feed web view: a loaded page's links go to the callback (which opens them in the news
 * page) instead of loading here; a "top" button scrolls the feed back up once it is scrolled.
 */
public class CustomWebView extends FrameLayout {

    public interface Callback {
        /** True when the click was handled. */
        boolean onUrlClick(String url);

        void onBackToTop();

        void onPageFinished(boolean succ, String url);
    }

    public final WebView innerWebView;
    public final View topButton;
    public Callback listener;
    boolean loadFailed;
    boolean pageLoaded;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_web, this);
        innerWebView = findViewById(R.id.custom_web_inner);
        topButton = findViewById(R.id.custom_web_top);
        WebSettings settings = innerWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        innerWebView.setWebViewClient(new Client());
        innerWebView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> topButton.setVisibility(y > 0 ? VISIBLE : GONE));
        topButton.setOnClickListener(v -> {
            innerWebView.scrollTo(0, 0);
            topButton.setVisibility(GONE);
            if (listener != null) {
                listener.onBackToTop();
            }
        });
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    private final class Client extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return pageLoaded && listener != null && listener.onUrlClick(request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoaded = !loadFailed;
            if (listener != null) {
                listener.onPageFinished(!loadFailed, url);
            }
        }
    }
}
