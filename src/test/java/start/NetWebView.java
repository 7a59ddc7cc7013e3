package start;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command's WebView (package robolectric.properties): Robolectric's WebView loads nothing, so this one
 * fetches an http page as a phone's WebView would and reports it to the page's clients on the main thread
 * (started, title, finished; or the error when the server can't be reached). This machine has no network
 * beyond itself: a page on another host is unreachable, without any traffic. The page's title and text are
 * printed, as the screenshot can't draw them. A file it can't show (an attachment, an APK) goes to the view's
 * DownloadListener and the page stays; clickLink follows a link of the shown page.
 */
@Implements(WebView.class)
public class NetWebView extends ShadowWebView {
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView view;
    private volatile String title;
    private String html = "";

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url == null || !url.startsWith("http")) {
            super.loadUrl(url, headers);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String error = null;
            String body = "";
            int code = 0;
            try {
                URL u = new URL(url);
                String host = u.getHost();
                if (!(host.startsWith("127.") || host.equals("localhost") || host.equals("[::1]"))) {
                    throw new IOException("no network to " + u.getHost());
                }
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(15000);
                code = c.getResponseCode();
                String type = c.getContentType();
                String disposition = c.getHeaderField("Content-Disposition");
                if (code < 400 && (String.valueOf(disposition).startsWith("attachment")
                        || String.valueOf(type).matches("application/(octet-stream|vnd.android.package-archive).*"))) {
                    // a file it can't show: the page stays, the download goes to the page's DownloadListener
                    long length = c.getContentLengthLong();
                    c.disconnect();
                    main.post(() -> download(url, disposition, type, length));
                    return;
                }
                try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                error = e.toString();
            }
            String failed = error;
            String page = body;
            int status = code;
            main.post(() -> {
                super.loadUrl(url, headers);
                show(url, failed, status, page);
            });
        }, "web-page").start();
    }

    private void show(String url, String error, int code, String body) {
        WebViewClient client = getWebViewClient();
        if (error != null) {
            System.out.println("  web page " + url + " unreachable: " + error);
            if (client != null) client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, error, url);
            return;
        }
        html = body;
        Matcher m = TITLE.matcher(body);
        title = m.find() ? m.group(1).trim() : null;
        String text = body.replaceAll("(?is)<(script|style|title).*?</\\1>", " ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        System.out.println("  web page " + url + " " + code + " \"" + (title == null ? "" : title) + "\": " + text);
        if (client != null) client.onPageStarted(view, url, null);
        if (getWebChromeClient() != null && title != null) getWebChromeClient().onReceivedTitle(view, title);
        if (client != null) client.onPageFinished(view, url);
    }

    private void download(String url, String disposition, String type, long length) {
        System.out.println("  web download " + url + " " + type + " " + length + " bytes");
        if (getDownloadListener() != null) getDownloadListener().onDownloadStart(url, view.getSettings().getUserAgentString(), disposition, type, length);
    }

    /** The user taps the link with that text on the shown page: the page's client may take it, else the view goes there. */
    public void clickLink(String text) throws IOException {
        Matcher m = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>\\s*" + Pattern.quote(text) + "\\s*</a>", Pattern.CASE_INSENSITIVE).matcher(html);
        if (!m.find()) throw new IllegalArgumentException("no link " + text + " on the page " + getUrl());
        String to = new URL(new URL(getUrl()), m.group(1)).toString();
        if (getWebViewClient() == null || !getWebViewClient().shouldOverrideUrlLoading(view, to)) view.loadUrl(to);
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title != null ? title : super.getTitle();
    }
}
