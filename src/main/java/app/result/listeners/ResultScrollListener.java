/*
 * A scroll listener for the result page's ConsecutiveScrollerLayout. It keeps the result activity
 * in a field and overrides no callbacks.
 */
package app.result.listeners;

import com.galneto.cleaner.business.lockscreen.consecutivescroller.ConsecutiveScrollerLayout;
import com.galneto.cleaner.business.result.CleanResultActivity;

// 结果页滚动监听器
public final class ResultScrollListener implements ConsecutiveScrollerLayout.OnScrollListener {


    public ResultScrollListener(CleanResultActivity activity) {
        this.activity = activity;
    }

    public final CleanResultActivity activity;

}
