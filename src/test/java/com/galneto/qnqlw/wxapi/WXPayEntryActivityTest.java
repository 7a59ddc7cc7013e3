package com.galneto.qnqlw.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.common.CoroutineUtils;
import app.wechat.WeChatRegistrar;

/** WeChat's pay result reaches the waiting payment through the registrar's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        WeChatRegistrar.INSTANCE.setResultCallback((code, msg) -> results.add(code + ":" + msg));
    }

    @Test
    public void payResultIsForwardedAndThePageCloses() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(activity.isFinishing());

        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        activity.onResp(cancelled);
        // Answers of other commands are not pay results.
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = 0;
        activity.onResp(login);

        assertEquals(1, results.size());
        assertEquals("-2:", results.get(0));
    }
}
