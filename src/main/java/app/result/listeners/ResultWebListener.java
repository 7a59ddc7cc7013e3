/*
 * Connects the embedded news WebView to the result page. Link taps open a separate news details
 * page, a back-to-top request scrolls the outer layout up, and the result of each page load
 * decides whether the web view is shown.
 */
package app.result.listeners;

import android.content.Intent;
import android.view.View;

import com.galneto.cleaner.business.lockscreen.page.NewsDetailsActivity;
import com.galneto.cleaner.business.lockscreen.web.CustomWebView;
import com.galneto.cleaner.business.result.CleanResultActivity;

import stats.Analytics;

import app.common.CoroutineUtils;

// WebView 监听器，处理链接点击和页面加载结果
public final class ResultWebListener implements CustomWebView.Callback {
    public final CleanResultActivity activity;

    public ResultWebListener(CleanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onUrlClick(String url) {
        Analytics.getInstance().logEvent("newsfeed", "news_click_result");
        int defaultValue = NewsDetailsActivity.DEFAULT_VALUE;
        // The intent is built on the application context, and the tapped URL is passed under the
        // "ARG_URL" key.
        Intent intent = new Intent(CoroutineUtils.appInstance, NewsDetailsActivity.class);
        intent.putExtra("ARG_URL", url);
        activity.startActivity(intent);

        // It returns true after starting the details page, which reports the URL as handled.
        return true;
    }

    @Override
    public final void onBackToTop() {
        activity.scrollerLayout.scrollToTop(false, true);
    }

    @Override
    public final void onPageFinished(boolean succ, String url) {
        // 加载失败时标记需要重新加载
        activity.needWebReload = !succ;
        if (!succ) {
            return;
        }
        activity.webView.setVisibility(View.VISIBLE);
    }


}
