package pay.alipay

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.common.CoroutineUtils
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Paying with Alipay: the order is created on the app's server (the local stand-in), then Alipay
 * answers. No payment can be made here, so the plan stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AliPayImplTest {

    @Before
    fun setUp() {
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication()
        LocalServer.start()
        LocalServer.loadConfig(null)
        LocalServer.clear()
    }

    @Test
    fun anOrderIsCreatedAndAlipayLeavesItUnpaid() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val result = runBlocking {
            AliPayImpl().pay(activity, "0", "", 2, JSONObject().put("mid", "m"))
        }
        assertTrue(result is PayResult.Failure)
        val order = LocalServer.received().single { it.path.endsWith("/createPayOrder") }
        val params = JSONObject(order.body).getJSONObject("createPayOrder")
        assertEquals(2, params.getInt("goodsid"))
        assertEquals("alipay", params.getString("pay_method"))
    }

    @Test
    fun withoutTheServerThePaymentStopsWithANetworkError() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LocalServer.loadConfig(null)
        System.setProperty("app.server", "http://127.0.0.1:1")
        try {
            val result = runBlocking { AliPayImpl().pay(activity, "0", "", 2, JSONObject()) }
            assertTrue(result is PayResult.Error)
        } finally {
            LocalServer.start()
        }
    }
}
