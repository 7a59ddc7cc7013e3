package vip;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.vip.clean.boost.BoostAppActivity;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;

/** Phone boost: a user without VIP first sees the boost teaser, a VIP user the boost page itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoostRouteTest {

    @Test
    public void boostPageDependsOnVip() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        UserSession session = UserSession.Holder.instance;
        session.setUser(UserBean.Companion.createGuest());
        assertEquals(BoostAppActivity.class.getName(), VipEnvironment.INSTANCE.createBoostIntent(app).getComponent().getClassName());
        UserBean guest = UserBean.Companion.createGuest();
        session.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 0, -1L, false, "t", false, 0, null));
        assertEquals(MemoryBoostActivity.class.getName(), VipEnvironment.INSTANCE.createBoostIntent(app).getComponent().getClassName());
        session.setUser(guest);
    }
}
