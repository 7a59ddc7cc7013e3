package com.galneto.cleaner.home.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneto.cleaner.business.clean.ApplyPermissionActivity;
import com.galneto.cleaner.data.user.UserBean;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.cleaner.home.clean.StorageCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.common.CoroutineUtils;
import vip.VipEnvironment;

/** The debug screen's items: the "VIP guest" item logs a paying user out (it never grants VIP); the storage item opens the clean page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugActivityTest {

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void itemsLogOutAndOpenStorageClean() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        UserSession.Holder.instance.setUser(new UserBean(UserBean.VIP_USER, "7", "", "", "", 2, 4102444800000L, false, "t", true, 0, null));
        ShadowLooper.idleMainLooper();
        assertTrue(VipEnvironment.INSTANCE.isVipUser());
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        byText(root, "成为游客账户(会员)").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(VipEnvironment.INSTANCE.isVipUser());
        assertEquals(UserBean.NO_LOGIN_USER, UserSession.Holder.instance.getUser().getVisitor());

        byText(root, "进入清理存储页面").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyPermissionActivity.class.getName(), next.getComponent().getClassName());
        Intent jump = next.getParcelableExtra("extra_key_jump");
        assertEquals(StorageCleanActivity.class.getName(), jump.getComponent().getClassName());
    }
}
