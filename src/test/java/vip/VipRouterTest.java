package vip;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction1Activity;
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction3Activity;
import com.galneto.cleaner.business.vip.ui.activity.VipIntroduction4Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.GlobalConfig;
import app.common.CoroutineUtils;

/** vip_pay_style picks the VIP page: 3 and 4 their styles, anything else style 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipRouterTest {

    private String pageFor(String config) throws Exception {
        GlobalConfig.instance.config = config == null ? null : new JSONObject(config);
        Context context = RuntimeEnvironment.getApplication();
        return VipEnvironment.INSTANCE.createVipIntent(context).getComponent().getClassName();
    }

    @Test
    public void styleRouting() throws Exception {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        assertEquals(VipIntroduction3Activity.class.getName(), pageFor("{\"vip_pay_style\":3}"));
        assertEquals(VipIntroduction4Activity.class.getName(), pageFor("{\"vip_pay_style\":4}"));
        assertEquals(VipIntroduction1Activity.class.getName(), pageFor("{\"vip_pay_style\":2}"));
        assertEquals(VipIntroduction1Activity.class.getName(), pageFor(null));
    }
}
