/*
 * Drives the in-app browser's page lifecycle through fields shared with the activity.
 * onPageStarted records the URL. onPageFinished cancels the timeout and shows the title. The error
 * callbacks cancel the timeout and switch the hint view to a network-error state. The flags
 * isLoaded and timedOut, also set by the reload listener, decide whether a finish still counts.
 * shouldOverrideUrlLoading intercepts a custom scheme that names an activity class to open, with
 * the URL parameters as extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneto.cleaner.business.ui.TalrobexBrowserActivity;
import com.galneto.qnqlw.R;
import com.talrobex.framework.view.HintView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import task.EventBus;
import util.AdUtil;

public final class BrowserWebViewClient extends WebViewClient {
    public final TalrobexBrowserActivity activity;

    public BrowserWebViewClient(TalrobexBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Set on every page start, so pageUrl holds the latest URL the WebView began loading.
        this.activity.pageUrl = url;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Logger.d("browserDebug", "onPageFinished:" + this.activity.isLoaded);
        // Only a finish with no earlier error and no timeout updates the UI. onReceivedError sets
        // isLoaded to true, so a finish that follows it leaves the error hint in place.
        if (!this.activity.isLoaded && !this.activity.timedOut) {
            // The from_notify extra can only turn isLandscape on here; nothing in this class turns
            // it off.
            if (this.activity.getIntent().getBooleanExtra("from_notify", false)) {
                if (!this.activity.isLandscape) {
                    this.activity.isLandscape = true;
                }
            }
            // Cancelling stops timeoutTask from overriding a page that did finish in time.
            EventBus.cancel(this.activity.timeoutTask);

            if (this.activity.title == null) {
                String webTitle = this.activity.webView.getTitle();
                String title = (!TextUtils.isEmpty(webTitle) && webTitle.startsWith("http")) ? "" : webTitle;
                this.activity.titleView.setText(title);
            } else {
                this.activity.titleView.setText(this.activity.title);
            }
            this.activity.hintView.setVisibility(View.GONE);
        }
        // Reset after every finish, so an error suppresses only the next finish and later
        // navigations update the UI again.
        this.activity.isLoaded = false;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.activity.isLoaded = true;
        EventBus.cancel(this.activity.timeoutTask);
        // Each WebView call is wrapped on its own, so a failure in stopLoading still lets
        // clearView and the error hint run.
        try {
            webView.stopLoading();
        } catch (Exception ignored) {
        }
        try {
            webView.clearView();
        } catch (Exception ignored) {
        }
        Logger.d("browserDebug", "onReceivedError" + errorCode + description);
        this.activity.hintView.setVisibility(View.VISIBLE);
        this.activity.titleView.setText("");
        this.activity.hintView.showStateWithText(HintView.State.NETWORK_ERROR, this.activity.getString(R.string.network_loading_error), this.activity.getString(R.string.re_load));
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger.d("browserDebug", "onReceivedSSLError: " + sslError.getPrimaryError());
        // Cancelling the timeout keeps timeoutTask from replacing the SSL error hint. The hint's
        // button text here is only spaces.
        EventBus.cancel(this.activity.timeoutTask);
        this.activity.hintView.setVisibility(View.VISIBLE);
        this.activity.titleView.setText("");
        this.activity.hintView.showStateWithText(HintView.State.NETWORK_ERROR, this.activity.getString(R.string.ssl_error), "   ");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 处理 talrobex 协议
        boolean handled = false;
        // A parse failure is only printed, and a null uri skips all custom handling.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the custom scheme, matched case-insensitively, with exactly the host on the next
        // lines is handled; everything else falls through to the final return.
        if (uri != null && activity != null && "talrobex".equalsIgnoreCase(uri.getScheme())) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                if (host.equals("activitys.talrobex.com")) {
                    // 处理openActivity类型
                    String openActivityData = uri.getScheme() + uri.getEncodedSchemeSpecificPart();
                    Logger.d("LDSIntentUtils", "handleOpenActivity()" + openActivityData);
                    try {
                        // A non-HashMap result, an unknown class name or a decoding failure throws
                        // into the catch, which leaves handled false.
                        HashMap<String, String> paramsMap = (HashMap<String, String>) AdUtil.parseParams(openActivityData);
                        if (!paramsMap.isEmpty() && !TextUtils.isEmpty(paramsMap.get("openClass"))) {
                            Class<?> c = Class.forName(paramsMap.get("openClass"));
                            Intent intent = new Intent(activity, c);

                            // Every parameter except openClass becomes a String extra decoded as
                            // UTF-8; for example, a=b%20c gives extra a with the value "b c".
                            for (Map.Entry<String, String> mapEntry : paramsMap.entrySet()) {
                                if (mapEntry.getKey().equals("openClass")) {
                                    continue;
                                }
                                intent.putExtra(mapEntry.getKey(), URLDecoder.decode(mapEntry.getValue(), "utf-8"));
                            }
                            // The intent starts only if some activity resolves it; otherwise
                            // handled stays false and the URL goes on to the final check.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);

                                String firstOpen = paramsMap.get("closeBrowserAfterOpen");
                                // The browser closes unless closeBrowserAfterOpen is present and
                                // not "true". An absent value or true closes it; false or any
                                // other text keeps it open.
                                if (firstOpen == null || Boolean.valueOf(firstOpen)) {
                                    activity.finish();
                                }
                                handled = true;
                            }
                        } else {
                            Logger.d("LDSIntentUtils", "参数配置不对或没有配置目标Activity");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returning true stops the WebView from loading the URL. Handled custom links, empty URLs
        // and any URL not starting with http are blocked, and http or https URLs load normally.
        return handled ? true : TextUtils.isEmpty(url) || !url.startsWith("http");
    }
}
