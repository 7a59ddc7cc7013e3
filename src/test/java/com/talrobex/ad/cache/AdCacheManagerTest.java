package com.talrobex.ad.cache;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import adcore.AdConfigCenter;
import admodel.AdData;
import app.common.CoroutineUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCacheManagerTest {
    private final AdCacheManager cache = new AdCacheManager();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoroutineUtils.appInstance = app;
    }

    private static AdData ad(int cpm) {
        AdData ad = new AdData();
        ad.adType = "feed";
        ad.cpm = cpm;
        return ad;
    }

    @Test
    public void bestAdIsHandedOutOnce() {
        AdData cheap = ad(10);
        AdData dear = ad(30);
        cache.putCache("test", cheap, "feed", true);
        cache.putCache("test", dear, "feed", true);

        assertSame(dear, cache.findCache("e1", null, "feed", false, "result_banner"));
        cache.markCacheUsed("e1", "feed");
        assertSame(cheap, cache.findCache("e2", null, "feed", false, "result_banner"));
        cache.markCacheUsed("e2", "feed");
        assertFalse(cache.hasCache("feed"));
    }

    @Test
    public void adExpiresAfterCacheTime() {
        cache.putCache("test", ad(10), "feed", true);
        assertTrue(cache.hasCache("feed"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(AdConfigCenter.Holder.INSTANCE.adConfig.cacheSeconds + 1));

        assertFalse(cache.hasCache("feed"));
        assertNull(cache.findCache("e3", null, "feed", false, "result_banner"));
    }

    @Test
    public void filterSkipsShieldedSdk() {
        AdData baidu = ad(50);
        baidu.sdkType = 3;
        cache.putCache("test", baidu, "feed", true);

        assertNull(cache.findCache("e4", new SecondCacheFilter(null, java.util.Collections.singleton(3)), "feed", false, "pos"));
        assertSame(baidu, cache.findCache("e5", new FirstCacheFilter(null, new java.util.HashSet<>()), "feed", false, "pos"));
        assertTrue(SystemClock.elapsedRealtime() > 0);
    }

    @Test
    public void blockingLoadTakesNoCachedAdBelowTheMinimumCpm() {
        cache.putCache("test", ad(10), "feed", true);
        AdCacheManager.PreloadConfig config = new AdCacheManager.PreloadConfig();
        config.minCpm = 50;
        assertNull(cache.loadAdByConfig("e6", config, new ads2.AdPosConfig("feed"), null, true, null, "pos"));
        assertTrue(cache.hasCache("feed"));
    }
}
