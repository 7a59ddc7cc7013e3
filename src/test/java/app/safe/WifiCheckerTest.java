package app.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

/** The Wi-Fi check reports the emulated connection and flags an open network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiCheckerTest {

    private Application app;
    private WifiManager wifi;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("咖啡店");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setRssi(-55);
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setNetworkId(3);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1
        dhcp.dns1 = 0x0101A8C0;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    private void scan(String capabilities) {
        ScanResult result = ShadowScanResult.newInstance("咖啡店", "aa:bb:cc:dd:ee:ff", capabilities, -55, 2412);
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
    }

    @Test
    public void reportsTheConnectedNetwork() {
        scan("[WPA2-PSK-CCMP][ESS]");
        WifiChecker.Report report = WifiChecker.check(app);

        assertTrue(report.connected);
        assertEquals("咖啡店", report.ssid);
        assertEquals("WPA2", report.security);
        assertEquals(144, report.linkSpeedMbps);
        assertEquals("192.168.1.1", report.gateway);
        assertEquals(0, report.getRiskCount());
    }

    @Test
    public void openNetworkIsARisk() {
        scan("[ESS]");
        WifiChecker.Report report = WifiChecker.check(app);

        assertEquals(WifiChecker.SECURITY_OPEN, report.security);
        assertEquals(1, report.getRiskCount());
        assertFalse(report.items.get(1).safe);
    }
}
