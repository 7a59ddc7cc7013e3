package mainpage;

import android.view.View;

import com.galneto.cleaner.business.ui.FeedBackActivity;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.qnqlw.R;

import stats.Analytics;

/** The main screen's help button: opens the customer service (feedback) page. */
public final class KefuClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public KefuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance().onEvent("home", "kefu_click");
        activity.startActivity(FeedBackActivity.Companion.createIntent(activity.getString(R.string.customer_service)));
    }
}
