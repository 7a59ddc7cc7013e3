package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galneto.cleaner.business.m.RewardVideoLauncher;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ads.GlobalConfig;
import app.common.CoroutineUtils;
import kotlin.Unit;

/** The VIP gates by vip_guide_mode, for a guest and for a paying user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipGateTest {

    private Application app;
    private Activity activity;
    private int granted;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        UserSession.Holder.instance.logout();
        ShadowLooper.idleMainLooper();
        granted = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void mode(int mode) throws Exception {
        GlobalConfig.instance.config = new JSONObject().put("vip_guide_mode", mode);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aFreshUserIsAGuestWithoutVip() {
        UserBean user = UserSession.Holder.instance.getUser();
        assertEquals(UserBean.NO_LOGIN_USER, user.getVisitor());
        assertFalse(VipEnvironment.INSTANCE.isVipUser());
    }

    @Test
    public void mode2SendsAGuestToTheVipPage() throws Exception {
        mode(2);
        VipEnvironment.INSTANCE.checkVipThenDo(activity, "test", true, null, "reward_unlock_vip", "", null, () -> {
            granted++;
            return Unit.INSTANCE;
        });
        assertEquals(0, granted);
        Intent page = nextStarted();
        assertNotNull(page);
        assertEquals("test", page.getStringExtra("extra_open_vip_from"));
    }

    @Test
    public void mode1UnlocksWithTheRewardVideo() throws Exception {
        mode(1);
        VipEnvironment.INSTANCE.execFunctionCheckVip(activity, null, () -> {
            granted++;
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        Intent video = nextStarted();
        assertNotNull(video);
        assertEquals("reward_unlock_vip", video.getStringExtra("extra_ad_pos"));
        assertEquals(0, granted);
        // The reward video page answers: watched.
        kotlin.coroutines.Continuation<RewardVideoLauncher.LaunchResult> cont = RewardVideoLauncher.INSTANCE.getContinuation();
        assertNotNull(cont);
        RewardVideoLauncher.INSTANCE.setContinuation(null);
        cont.resumeWith(new RewardVideoLauncher.LaunchResult.Success());
        ShadowLooper.idleMainLooper();
        assertEquals(1, granted);
    }

    @Test
    public void entryGateOpensTheVipPageInMode1WithLoadingAdsAndPassesInMode3() throws Exception {
        mode(1);
        // Without loading ads mode 1 grants; with them (as the feature entries call it) the VIP page opens.
        VipEnvironment.INSTANCE.checkVipThenDo(activity, "a", false, null, "reward_unlock_vip", "", null, () -> {
            granted++;
            return Unit.INSTANCE;
        });
        assertEquals(1, granted);
        VipEnvironment.INSTANCE.checkVipThenDo(activity, "b", true, null, "reward_unlock_vip", "", null, () -> {
            granted++;
            return Unit.INSTANCE;
        });
        assertEquals(1, granted);
        assertEquals("b", nextStarted().getStringExtra("extra_open_vip_from"));
        // Mode 3: entries open, the in-feature gate sends the guest to the VIP page.
        mode(3);
        VipEnvironment.INSTANCE.checkVipThenDo(activity, "c", true, null, "reward_unlock_vip", "", null, () -> {
            granted++;
            return Unit.INSTANCE;
        });
        assertEquals(2, granted);
        VipEnvironment.INSTANCE.execFunctionCheckVip(activity, null, () -> {
            granted++;
            return Unit.INSTANCE;
        });
        assertEquals(2, granted);
        assertEquals("vip_guide_mode_3", nextStarted().getStringExtra("extra_open_vip_from"));
    }

    @Test
    public void aPayingUserPassesEveryGate() throws Exception {
        mode(3);
        UserBean paid = new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null);
        UserSession.Holder.instance.setUser(paid);
        ShadowLooper.idleMainLooper();
        VipEnvironment.INSTANCE.execFunctionCheckVip(activity, null, () -> {
            granted++;
            return Unit.INSTANCE;
        });
        assertEquals(1, granted);
        assertNull(nextStarted());
        assertTrue(VipEnvironment.INSTANCE.isVipUser());
    }
}
