package com.galneto.cleaner;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.common.CoroutineUtils;
import config.AppInfo;
import core.Global;
import localserver.LocalServer;

/** The splash's essential data: its result reaches success() or fail(); start() loads again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashLoaderTest {

    final List<String> results = new ArrayList<>();

    final SplashLoader.SplashCallback callback = new SplashLoader.SplashCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void fail() {
            results.add("fail");
        }

        @Override
        public void success() {
            results.add("success");
        }
    };

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LocalServer.loadConfig(null);
        CoroutineUtils.appInstance = RuntimeEnvironment.getApplication();
        if (Global.appInfo == null) {
            Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", "清理大师", 0, "qnqlw");
        }
    }

    void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void loadReachesSuccess() throws Exception {
        new SplashLoader(callback).loadEssentialData();
        awaitResults(1);
        assertEquals(List.of("success"), results);
    }

    @Test
    public void failureReachesFailAndRetryLoadsAgain() throws Exception {
        String saved = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1");
        SplashLoader loader = new SplashLoader(callback);
        try {
            loader.loadEssentialData();
            awaitResults(1);
        } finally {
            System.setProperty("app.server", saved);
        }
        loader.start();
        awaitResults(2);
        assertEquals(List.of("fail", "success"), results);
    }
}
