/*
 * Decides at startup whether to launch one specific browser app or open the system Settings
 * screen, then finishes at once without setting any layout. The choice rests on the ROM detector:
 * ROM code 12 qualifies directly, and isOplus() devices qualify only when their ROM version, taken
 * from the detector or else from a system property, is non-empty and comparing "v12.0" against it
 * does not return -1.
 */
package com.galneto.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import rom.RomDetector;

import sysprop.PropertyReader;

import app.system.VersionComparator;

public class BlankSplashActivity extends AppCompatActivity {
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 是否能打开内置浏览器
        boolean canOpenBrowser;
        Objects.requireNonNull(RomDetector.getInstance());
        if (RomDetector.getInstance().getRomCode() == 12) {
            canOpenBrowser = true;
        } else {
            if (RomDetector.getInstance().isOplus()) {
                String colorOSVersion = RomDetector.getInstance().getRomVersion();
                // 版本号为空时从系统属性读取
                if (TextUtils.isEmpty(colorOSVersion)) {
                    colorOSVersion = PropertyReader.getProperty("ro.build.version.oplusrom");
                }
                // If both sources give an empty version the check fails, so such a device falls
                // through to the Settings screen.
                canOpenBrowser = !TextUtils.isEmpty(colorOSVersion) && VersionComparator.compareVersions("v12.0", colorOSVersion) != -1;
            } else {
                canOpenBrowser = false;
            }
        }

        if (canOpenBrowser) {
            if (RomDetector.getInstance().isOplus()) {
                // 欧加ColorOS手机默认浏览器  com.heytap.browser
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.heytap.browser");
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry; then nothing is started and there is no Settings fallback.
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                Objects.requireNonNull(RomDetector.getInstance());
                if (RomDetector.getInstance().getRomCode() == 12) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.heytap.browser");
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        } else {
            // 跳转系统设置
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }

        // Runs on every path, even when nothing was started, so this screen never stays open.
        finish();
    }
}
