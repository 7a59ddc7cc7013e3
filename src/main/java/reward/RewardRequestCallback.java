package reward;

import org.json.JSONException;
import org.json.JSONObject;

import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.home.MainActivity;

import net.RequestHelper;

/**
 * The new-user red packet request ("newUserHongbao") of a logged-in user; the answer's type (2 a
 * coin amount with its cash value, 3 a plain packet) goes to the main screen's reward dialog.
 */
public final class RewardRequestCallback implements RequestHelper.Callback {

    public final UserBean user;
    public final MainActivity activity;
    public int rewardType;
    public int changeAmount;
    public double withdrawAmount;

    public RewardRequestCallback(UserBean user, MainActivity activity) {
        this.user = user;
        this.activity = activity;
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", user.getId());
            params.put("token", user.getToken());
        } catch (JSONException ignored) {
        }
        return params;
    }

    @Override
    public void onResponse(boolean ok, JSONObject data) {
        if (ok && data != null) {
            rewardType = data.optInt("type", 0);
            changeAmount = data.optInt("change_amount", 0);
            withdrawAmount = data.optDouble("withdraw_amount", 0d);
        }
        activity.showRewardDialog(ok && data != null, this);
    }
}
