package app.vip.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.CoroutineUtils;
import app.utils.CommonUtils;
import app.vip.VipPriceInfoList;
import prefs.PrefStore;

/** The price list the server sends replaces the shown one, is kept for the next start, and its monthly subscription is the coupon price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipPriceManagerTest {

    private static final String PRICES = "{\"vip_price_info_list\":["
            + "{\"id\":1,\"activation_time\":\"连续包月\",\"activation_price\":\"0.01\",\"original_price\":\"25\",\"daily_price\":\"0.8\",\"activation_first\":\"首月\",\"limit_time\":true,\"is_freshman\":true,\"subscribe\":true,\"day\":30},"
            + "{\"id\":2,\"activation_time\":\"一年\",\"activation_price\":\"98\",\"original_price\":\"198\",\"daily_price\":\"0.27\",\"activation_first\":\"\",\"limit_time\":false,\"is_freshman\":false,\"subscribe\":false,\"day\":365}]}";

    @Test
    public void serverPricesReplaceAndPersist() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        VipPriceManager.INSTANCE.applyVipPriceJson(PRICES);

        VipPriceInfoList list = VipPriceManager.vipPrice.getValue();
        assertEquals(2, list.vipPriceInfoList.size());
        VipPriceInfo monthly = CommonUtils.sVipPriceInfo;
        assertEquals(1, monthly.getId());
        assertTrue(monthly.getSubscribe());
        assertEquals(PRICES, PrefStore.getString("sp_vip_price_json", "", "vip_price_file"));

        // Text that is not a price list leaves an empty list, not a crash.
        VipPriceManager.INSTANCE.applyVipPriceJson("not json");
        assertTrue(VipPriceManager.vipPrice.getValue().vipPriceInfoList.isEmpty());
    }
}
