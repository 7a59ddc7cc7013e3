/*
 * Concrete result header whose view fields are assigned by the ResultHeader constructor, which
 * also calls the helpers defined here. showCleanResult writes freed space text from
 * extra_trash_size, showSuggestion fills the suggestion card and wires its button to a kind 0
 * ResultClickListener, and CoolingTimer drives the cooling countdown in the title.
 */
package app.result2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import clear.sdk.api.utils.FormatUtils;

import com.galneto.qnqlw.R;

public final class ResultPage extends ResultHeader {
    public ImageView finishIcon;
    public TextView title;
    public TextView subTitle;
    public ImageView iceMountain;
    public CoolingTimer timer;
    public TextView contentText;
    public TextView nameText;
    public ImageView icon;
    public Button goButton;
    public ConstraintLayout suggestLayout;

    public ResultPage(Activity activity, Context context, ViewGroup parent, int type, Bundle extras) {
        super(activity, context, parent, type, extras);
    }

    public final void showCleanResult(int descRes) {
        // A positive size is formatted into the title with descRes as subtitle; zero or a missing
        // extra uses the generic texts.
        long cleanSize = extras.getLong("extra_trash_size", 0);
        if (cleanSize > 0) {
            String size = FormatUtils.formatTrashSize(cleanSize);
            title.setText(context.getString(R.string.common_result_clean_finish, size));
            subTitle.setText(descRes);
        } else {
            title.setText(R.string.common_result_no_finish);
            subTitle.setText(R.string.common_result_more_func);
        }
    }

    public final void showSuggestion(int titleRes, String contentStr, int iconRes, Intent intent, String key) {
        nameText.setText(titleRes);
        contentText.setText(contentStr);
        icon.setImageResource(iconRes);
        // Kind 0 makes the listener treat this page, key and intent as a suggestion click.
        goButton.setOnClickListener(new ResultClickListener(this, key, intent, 0));
    }

    public final class CoolingTimer extends CountDownTimer {

        public CoolingTimer() {
            // Sixty seconds in one second ticks.
            super(60 * 1000, 1000);
        }

        @Override
        public final void onFinish() {
            // Once stopped is true, neither the final text nor the ticks are written.
            if (!stopped) {
                title.setText(R.string.common_result_cooling_finish);
                subTitle.setText(R.string.common_result_more_func);
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (!stopped) {
                // Whole seconds left, e.g. 45300 ms shows 45.
                title.setText(context.getString(R.string.common_result_second_replace, millisUntilFinished / 1000));
            }
        }
    }


}
