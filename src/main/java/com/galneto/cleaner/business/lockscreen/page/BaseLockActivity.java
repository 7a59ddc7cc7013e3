package com.galneto.cleaner.business.lockscreen.page;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.talrobex.framework.base.BaseFrameActivity;

import java.util.LinkedList;

/**
 * Base of the pages shown over the lock screen. While such a page is open its class name is in
 * {@link #lockPageNames}, most recent last.
 */
public class BaseLockActivity extends BaseFrameActivity {

    public static final LinkedList<String> lockPageNames = new LinkedList<>();

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        lockPageNames.add(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        lockPageNames.removeLastOccurrence(getClass().getName());
        super.onDestroy();
    }
}
