/*
 * Sets up process-wide state at startup. attachBaseContext fills the shared Global app info and
 * config, configures the static Logger and runs early startup work. onCreate then registers a
 * second set of activity callbacks and finishes component initialization, and onTerminate releases
 * shared resources before the base class tears down. Global.appInfo can be set only once, so a
 * second attach in the same process throws.
 */
package com.galneto.cleaner.application;

import android.app.Application;
import android.content.Context;

import app.ads2.AdManager;

import app.common.CoroutineUtils;

import async.ThreadPools;

import boot.StartupTask;

import com.galneto.qnqlw.R;

import config.AppConfig;
import config.AppInfo;

import core.Global;

import helper.ActivityLifecycleHelper;

import lifecycle.ActivityTracker;

import logging.LogDispatcher;
import logging.LogFormatter;
import logging.LogPrinter;
import logging.LogWriter;
import logging.Logger;

import prefs.PrefStore;

import resource.ResourceReleaser;

import analytics.AppInitializer;

import ui.AppUsageGuide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 应用入口：负责全局对象、日志及各组件的初始化。
 */
public class ClearApplication extends Application {

    /**
     * 检查用户是否已经接受隐私协议。
     *
     * @return true 如果已接受。
     */
    public static boolean isPrivacyAccepted() {
        // 通过 SharedPreference 读取用户状态
        return PrefStore.getInt("sp_accept_lds_privacy_code", 0, "app") >= 1;
    }

    /**
     * 初始化全局信息、日志配置以及不依赖 onCreate 的组件。
     */
    @Override
    public final void attachBaseContext(Context base) {
        // The base context must be attached first, because getString on the next line reads
        // resources through it.
        super.attachBaseContext(base);
        String appName = getString(R.string.app_name);
        CoroutineUtils.appInstance = this;
        // A non-null appInfo means startup has already run, so the method throws instead of
        // overwriting the shared info.
        if (Global.appInfo != null) {
            throw new IllegalStateException("Global can't be init twice.");
        }
        Global.appInfo = new AppInfo(161, "4.6", "com.galneto.qnqlw", "ch000", appName,
                com.galneto.qnqlw.R.mipmap.ic_launcher, "qnqlw");
        Global.appConfig = new AppConfig();
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);

        // 日志配置
        Logger.enabled = true;
        Logger.tag = "AppLog";
        Logger.writer = new LogWriter.FileWriter(this);
        // Printers left from an earlier setup are cleared so the list is rebuilt here; a null list
        // is replaced with a new one further down.
        List<LogPrinter> printers = Logger.printers;
        if (printers != null && !printers.isEmpty()) {
            Logger.printers.clear();
        }
        Logger.formatter = new LogFormatter.Default();
        // The console printer is built with the ERROR level before the list is known to exist, and
        // is added only if no console printer is present.
        LogPrinter.Console consolePrinter = new LogPrinter.Console(Logger.Level.ERROR);
        if (Logger.printers == null) {
            Logger.printers = new ArrayList<>();
        }
        // 同类型的打印器只添加一次
        boolean alreadyAdded = false;
        // The check compares class names, so any existing Console printer blocks this one whatever
        // level it was built with.
        for (LogPrinter printer : Logger.printers) {
            if (LogPrinter.Console.class.getName().equals(printer.getClass().getName())) {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded) {
            Logger.printers.add(consolePrinter);
        }
        Logger.writeToFile = false;
        Logger.printThread = true;
        // Log dispatch runs on the shared thread pool executor rather than on the caller's thread.
        LogDispatcher.executor = ThreadPools.getExecutor();

        AppUsageGuide.step = -1;
        // Reading the holder field creates the ad manager singleton during attach, before any
        // activity starts; requireNonNull throws if it is null.
        Objects.requireNonNull(AdManager.ManagerInstanceHolder.INSTANCE);
        StartupTask.INSTANCE.run();
        AppInitializer.initBaseContext(this, false);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // 注册 Activity 生命周期回调，用于后续全局管理
        registerActivityLifecycleCallbacks(ActivityLifecycleHelper.getInstance().getCallbacks());
        // 执行基本的 SDK 或组件初始化
        AppInitializer.onCreateInit();
    }

    @Override
    public final void onTerminate() {
        // Shared resources are released before super.onTerminate so the base teardown runs last.
        ResourceReleaser.release();
        super.onTerminate();
    }
}
