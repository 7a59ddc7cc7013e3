/*
 * In-app browser screen. It builds a WebView from intent extras for url, title, token and
 * back-button options. It loads the page under a 10 second timeout that becomes a network-error
 * hint, and exposes a JavaScript bridge named ldsjscall. The bridge returns the device id and the
 * token only while the current page's host matches the host of the url the screen opened with.
 * Page downloads go through the system DownloadManager once storage permission is held, and
 * request code 10029 links the permission and activity results back to startDownload. Back first
 * steps through the WebView's history.
 */
package com.galneto.cleaner.business.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import logging.Logger;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.HintView;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import java.io.File;

import app.common.CoroutineUtils;
import app.ui.listeners.BrowserBackClickListener;
import app.ui.listeners.BrowserCloseClickListener;
import app.ui.listeners.BrowserReloadClickListener;
import app.ui.listeners.BrowserWebViewClient;
import app.ui.listeners.BrowserDownloadListener;
import app.ui.listeners.DownloadCancelClickListener;
import app.ui.listeners.DownloadConfirmClickListener;

import dialog.PermissionDialog;

import permission.StorageUtil;

import titlebar.BrowserNaviBar;

import apk.ApkInfo;

import task.EventBus;

import toast.ToastUtil;

import core.Global;

public class TalrobexBrowserActivity extends BaseFrameActivity {

    public static Intent newIntent(String url) {
        // Built from the application instance, so no activity is needed. Only ARG_URL is set, so
        // initViews reads title and token as null.
        Intent i = new Intent(CoroutineUtils.appInstance, TalrobexBrowserActivity.class);
        i.putExtra("ARG_URL", url);
        return i;
    }

    public static void startApkDownload(TalrobexBrowserActivity activity) {
        // Does nothing without apkInfo; when ApkInfo reports too little storage, it shows a toast
        // and queues nothing.
        if (activity.apkInfo != null) {
            if (activity.apkInfo.isStorageInsufficient()) {
                ToastUtil.show(R.string.app_download_not_enough_storage);
                return;
            }
            ApkDownloadMgr.getInstance().addTask(activity.apkInfo);
            ToastUtil.show(R.string.start_download_recommend_app);
        }
    }

    public static final int RESULT_CODE_DEFAULT = 0;

    public ApkInfo apkInfo;

    public ImageView backIcon;
    public TextView backTextView;
    public String title = null;
    public String url = "";

    public TextView titleView;
    public WebView webView;
    public HintView hintView;

    /**
     * initViews replaces this with the ARG_TOKEN extra, which is null when that extra is absent.
     */
    public String token = "";

    public BrowserNaviBar naviBar;
    /**
     * downloadUrl and mimeType are kept so the download can run after the permission answer
     * arrives in onRequestPermissionsResult or onActivityResult.
     */
    public String downloadUrl;
    public String mimeType;

    public boolean isLandscape = false;

    public PermissionDialog permissionDialog;

    /**
     * Set to true when timeoutTask fires.
     */
    public boolean timedOut = false;
    public boolean isLoaded = false;
    /** The page now shown, set as each page starts; the bridge reads it on its own thread. */
    public volatile String pageUrl;

    /** The device id and the token go only to a page on the host that the app opened. */
    public boolean isOwnPage() {
        // Hosts are compared without regard to case. A null pageUrl, a url without a host, or a
        // different host returns false, and the bridge then hands out empty strings.
        String host = Uri.parse(url).getHost();
        return host != null && pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    // 加载超时：停止加载并显示网络错误
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The flag is set before the WebView calls, which can throw once the view is
            // destroyed; the catch below logs that and swallows it.
            timedOut = true;
            try {
                webView.stopLoading();

                hintView.setVisibility(View.VISIBLE);
                titleView.setText("");
                hintView.showStateWithText(HintView.State.NETWORK_ERROR, getString(R.string.network_loading_error),
                        getString(R.string.re_load));
            } catch (Throwable e) {
                Logger.warn("browserJoren", "stopLoading after destroyedview");
            }

        }
    };
    public Object jsBridge = new Object() {
        @JavascriptInterface
        public String getUserInfo() {
            return "";
        }

        // for js
        @JavascriptInterface
        public String getUDID() {
            // Returns the device id only while isOwnPage holds; otherwise an empty string.
            return isOwnPage() ? Global.deviceInfo.getMid() : "";
        }

        @JavascriptInterface
        public int getVerCode() {
            return Global.appInfo.versionCode;
        }

        @JavascriptInterface
        public void log(String msg) {
            Logger.debug("JsBridge", "==1==JsBridge:call-->" + msg);
        }


        @JavascriptInterface
        public String getToken() {
            // Can return null on an own page when ARG_TOKEN was absent, because initViews stores
            // the extra exactly as read.
            return isOwnPage() ? token : "";
        }

        @JavascriptInterface
        public String getUID() {
            return "";
        }

        @JavascriptInterface
        public void loginAccountCenter() {

        }
    };

    @Override
    public final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setContentView(R.layout.activity_browser);
        backTextView = (TextView) findViewById(R.id.tv_close);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_caption);
        hintView = (HintView) findViewById(R.id.hint);

        Intent intent = getIntent();
        // A missing extra leaves url null here; both loadUrl and isOwnPage read this value.
        url = intent.getStringExtra("ARG_URL");
        title = intent.getStringExtra("ARG_TITLE");
        token = intent.getStringExtra("ARG_TOKEN");
        titleView.setText(title);
        intent.getBooleanExtra("SHOW_PROGRESSBAR", false);

        webView = (WebView) findViewById(R.id.webview);

        webView.getSettings().setDomStorageEnabled(true); // 启用 dom storage api
        webView.getSettings().setDatabaseEnabled(true);   //启用 database storage api

        int buildVer = Build.VERSION.SDK_INT;

        final WebSettings settings = webView.getSettings();
        // JavaScript must be on for the ldsjscall bridge added at the end of this method to be
        // reachable.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.requestFocus(View.FOCUS_DOWN);
        // setMixedContentMode arrived in API 21. Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE, which
        // lets a secure page load some insecure content.
        if (buildVer >= 21) {
            settings.setMixedContentMode(2);
        }

        //移除JS Bridge，安全校验、防止漏洞攻击
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Links the WebView treats as downloads go to BrowserDownloadListener, which is given this
        // activity.
        webView.setDownloadListener(new BrowserDownloadListener(this));

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new BrowserWebViewClient(this));
        naviBar = new BrowserNaviBar(this, 10);
        naviBar.setButtonClickListener(R.id.btn_left, new DownloadConfirmClickListener(this));
        naviBar.setButtonClickListener(R.id.btn_right, new DownloadCancelClickListener(this));

        String backName = getIntent().getStringExtra("key_back_name");
        // A non-empty key_back_name replaces the label of the close text.
        if (backName != null && !backName.isEmpty()) {
            backTextView.setText(backName);
        }
        boolean backEvent = getIntent().getBooleanExtra("key_back_event", false);
        // With key_back_event, the text is hidden but keeps its space, and the back icon takes the
        // click; otherwise the text itself handles the click.
        if (backEvent) {
            backTextView.setVisibility(View.INVISIBLE);
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setOnClickListener(new BrowserBackClickListener(this));
        } else {
            backTextView.setOnClickListener(new BrowserCloseClickListener(this));
        }
        hintView.setErrorListener(new BrowserReloadClickListener(this));
        // The loading state stays until the page client or timeoutTask changes it.
        hintView.setState(HintView.State.LOADING);
        webView.loadUrl(url);

        // Posted after loadUrl. If it is not removed within 10 000 ms, timeoutTask stops the load
        // and shows the error; onDestroy removes it.
        EventBus.postDelayed(timeoutTask, 10 * 1000);
        webView.addJavascriptInterface(jsBridge, "ldsjscall");

    }

    public final void startDownload(String url, String mimetype) {
        // A null or empty url starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = new DownloadManager.Request(uri);
        // The system notification stays visible while downloading and after it completes.
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the last path segment: a path /files/app.apk saves as app.apk in the
        // public Downloads folder.
        String filename = new File(uri.getPath()).getName();

        req.setMimeType(mimetype);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        //  enqueue 开始下载
        manager.enqueue(req);
        ToastUtil.show(R.string.start_download_recommend_app);
    }

    @Override
    public final boolean useCustomTitleBar() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10029 is the request code shared with onRequestPermissionsResult. On return, permission
        // is checked again and the saved url and type are used.
        if (requestCode == 10029) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                startDownload(downloadUrl, mimeType);
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // Back moves through the WebView's history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The timeout is removed before destroy, so it is not run after this point against a
            // destroyed WebView.
            EventBus.removeCallbacks(timeoutTask);
            webView.destroy();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10029) {
            // If storage permission is still missing, one reused PermissionDialog says storage is
            // needed for the download; if it is granted, the saved download starts.
            if (!StorageUtil.hasStoragePermission(this)) {
                if (permissionDialog == null) {
                    permissionDialog = new PermissionDialog(this);
                }
                permissionDialog.contentView.setText(getString(R.string.use_stroage_for_download));
                permissionDialog.show();
            } else {
                startDownload(downloadUrl, mimeType);
            }
        }
    }
}
