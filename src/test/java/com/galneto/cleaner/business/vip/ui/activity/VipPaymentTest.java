package com.galneto.cleaner.business.vip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alipay.sdk.app.TestPayTask;
import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo;
import com.galneto.cleaner.business.vip.ui.VipPaidHistoryActivity;
import com.galneto.cleaner.data.user.UserSession;
import com.galneto.qnqlw.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.CoroutineUtils;
import localserver.LocalServer;
import vip.VipEnvironment;

/** Paying on the VIP page: the order is made on the server; Alipay answers unpaid unless a test says paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipPaymentTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
        CoroutineUtils.appContext = app;
        LocalServer.start();
        LocalServer.loadConfig(null);
        LocalServer.clear();
        UserSession.Holder.instance.logout();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        TestPayTask.answerPaid(false);
    }

    private static void poll(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private long requests(String name) {
        return LocalServer.received().stream().filter(r -> r.path.endsWith("/" + name)).count();
    }

    /** The monthly plan picked with Alipay and paid; answers the page once it has closed. */
    private VipIntroduction1Activity payForTheMonthlyPlan() throws Exception {
        Intent intent = new Intent(app, VipIntroduction1Activity.class).putExtra("extra_open_vip_from", "test");
        VipIntroduction1Activity page = Robolectric.buildActivity(VipIntroduction1Activity.class, intent).setup().get();
        // The page's agreement web view asks the server (here the local one).
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("会员服务协议"));
        }
        page.trackPriceSelection(new VipPriceInfo(1, "连续包月", "0.01", "25", "0.8", "首月", false, false, true, 30, false), 1);
        page.getViewModel().setPaymentType(R.id.ctl_zfb);
        page.startPayment();
        poll(page::isFinishing);
        JSONObject order = new JSONObject(LocalServer.received().stream()
                .filter(r -> r.path.endsWith("/createPayOrder")).findFirst().get().body).getJSONObject("createPayOrder");
        assertEquals(1, order.getInt("goodsid"));
        return page;
    }

    @Test
    public void unpaidEndsWithTheFailureToastAndTheHistoryListsTheUnpaidOrder() throws Exception {
        VipIntroduction1Activity page = payForTheMonthlyPlan();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(app.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(VipEnvironment.INSTANCE.isVipUser());

        VipPaidHistoryActivity history = Robolectric.buildActivity(VipPaidHistoryActivity.class).setup().get();
        VipPaidHistoryActivity.HistoryAdapter adapter =
                (VipPaidHistoryActivity.HistoryAdapter) history.getBinding().recyclerView.getAdapter();
        poll(() -> adapter.getItemCount() == 1);
        assertEquals(0, adapter.getItems().get(0).getStatus());
        assertEquals("0.01", adapter.getItems().get(0).getPrice());
    }

    @Test
    public void paidAnswers2001AndAsksTheServerForTheUserTwoSecondsLater() throws Exception {
        TestPayTask.answerPaid(true);
        VipIntroduction1Activity page = payForTheMonthlyPlan();
        assertEquals(2001, shadowOf(page).getResultCode());
        long before = requests("getUserInfo");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        poll(() -> requests("getUserInfo") > before);
        // Only the server's answer changes the VIP state; this server still says guest.
        poll(() -> !UserSession.Holder.instance.getUser().vipUser());
        assertFalse(VipEnvironment.INSTANCE.isVipUser());
    }
}
