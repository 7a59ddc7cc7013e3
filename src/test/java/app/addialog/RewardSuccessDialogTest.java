package app.addialog;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads2.AdController;
import app.ads2.AdManager;
import app.common.CoroutineUtils;
import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.TestAdController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reward popup shows its text and places the task_popup_banner feed ad under it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardSuccessDialogTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = new TestAdController().position("task_popup_banner", "feed");
    }

    @After
    public void tearDown() {
        AdManager.ManagerInstanceHolder.INSTANCE.callbacks = AdController.NO_OP;
    }

    @Test
    public void popupShowsRewardAndBannerAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardSuccessDialog dialog = new RewardSuccessDialog(activity);

        dialog.showRewardSuccess(5, null);
        long deadline = System.currentTimeMillis() + 10_000;
        while (dialog.adGroup.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.mm_reward_success), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.mm_reward_success_tips, 5), dialog.contentText.getText().toString());
        assertFalse(dialog.closeButton.isEnabled());
        assertEquals(1, dialog.adGroup.getChildCount());
    }
}
