/*
 * Reward-result popup built on BaseAdDialog. The constructor inflates the sign-popup layout into
 * the content area. showRewardSuccess fills the texts, starts the close-button countdown, requests
 * the task popup banner and shows the dialog.
 */
package app.addialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.galneto.qnqlw.R;

public final class RewardSuccessDialog extends BaseAdDialog {
    public TextView closeButton;//关闭按钮
    public TextView doneButton;//完成按钮
    public TextView contentText; //描述
    public TextView titleText;
    public RewardSuccessDialog(Activity context) {
        super(context);
        // Outside taps and back do not cancel it, so closing goes through the close button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // 内容布局
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View rootView = mInflater.inflate(R.layout.layout_sign_popup, contentGroup, false);
        contentGroup.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // 初始化控件
        closeButton = findViewById(R.id.bt_close);
        doneButton = findViewById(R.id.bt_done);
        contentText = findViewById(R.id.tv_content);
        titleText = findViewById(R.id.tv_title);
    }

    /**
     * 激励成功弹窗
     *
     * @param rewardCount 奖励数量
     */
    public final void showRewardSuccess(int rewardCount, DialogInterface.OnShowListener showListener) {
        setOnShowListener(showListener);
        // The old ad is cleared before a new banner loads. startCountdown runs before
        // setEnabled(false), but its ticks arrive on the main thread after this method returns, so
        // the button is disabled before the first tick. show() comes last, once every view is set.
        clearAdGroup(); // 清除广告
        closeButton.setOnClickListener(new DismissClickListener(this));
        doneButton.setOnClickListener(null);
        titleText.setText(R.string.mm_reward_success);
        contentText.setText(getContext().getString(R.string.mm_reward_success_tips, rewardCount));
        doneButton.setVisibility(View.GONE); // 隐藏底部完成按钮
        startCountdown();
        closeButton.setEnabled(false);
        loadAd("task_popup_banner");
        show();
    }
}
