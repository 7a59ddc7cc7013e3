package com.galneto.cleaner.business.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "About us" from the mine tab shows the installed version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutUsActivityTest {

    @Test
    public void showsInstalledVersion() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "3.2.1";

        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        TextView version = activity.findViewById(R.id.about_version);
        assertEquals("版本 3.2.1", version.getText().toString());
    }
}
