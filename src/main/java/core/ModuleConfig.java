package core;

import app.adsdk.AdConfigProvider;
import battery.BatteryConfig;
import check.FeatureCheck;
import crash.CrashConfig;
import install.InstallConfig;
import listener.ModuleListener;
import modules.ExtraConfig;
import msgbox.MessageBoxConfig;
import provider.AppProvider;
import report.ReportConfig;
import statistics.StatConfig;

/**
 * The settings of the app's modules. Each Builder.apply() merges the parts it sets into
 * {@link #current} and starts those parts (crash handler, battery callback).
 */
public final class ModuleConfig {

    public static final ModuleConfig current = new ModuleConfig();

    public CrashConfig crashConfig;
    public StatConfig statConfig;
    public ModuleListener listener;
    public boolean debug;
    public MessageBoxConfig messageBoxConfig;
    public ReportConfig reportConfig;
    public ExtraConfig extraConfig;
    public BatteryConfig batteryConfig;
    public AppProvider appProvider;
    public AdConfigProvider adConfigProvider;
    public FeatureCheck featureCheck;
    public InstallConfig installConfig;

    private ModuleConfig() {
    }

    public static final class Builder {
        public CrashConfig crashConfig;
        public StatConfig statConfig;
        public ModuleListener listener;
        public boolean debug;
        public MessageBoxConfig messageBoxConfig;
        public ReportConfig reportConfig;
        public ExtraConfig extraConfig;
        public BatteryConfig batteryConfig;
        public AppProvider appProvider;
        public AdConfigProvider adConfigProvider;
        public FeatureCheck featureCheck;
        public InstallConfig installConfig;

        public void apply() {
            ModuleConfig c = current;
            synchronized (c) {
                if (crashConfig != null) {
                    c.crashConfig = crashConfig;
                    c.debug = debug;
                    crashConfig.install();
                }
                if (statConfig != null) {
                    c.statConfig = statConfig;
                }
                if (listener != null) {
                    c.listener = listener;
                }
                if (messageBoxConfig != null) {
                    c.messageBoxConfig = messageBoxConfig;
                }
                if (reportConfig != null) {
                    c.reportConfig = reportConfig;
                }
                if (extraConfig != null) {
                    c.extraConfig = extraConfig;
                }
                if (appProvider != null) {
                    c.appProvider = appProvider;
                }
                if (adConfigProvider != null) {
                    c.adConfigProvider = adConfigProvider;
                }
                if (featureCheck != null) {
                    c.featureCheck = featureCheck;
                }
                if (installConfig != null) {
                    c.installConfig = installConfig;
                }
                if (batteryConfig != null) {
                    c.batteryConfig = batteryConfig;
                    if (batteryConfig.monitorEnabled && batteryConfig.callback != null) {
                        batteryConfig.callback.onInit();
                    }
                }
            }
        }
    }
}
