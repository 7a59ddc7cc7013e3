package com.galneto.cleaner.business.clean.trash;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import settings.DisplaySettings;

/** Settings of the clean lists: whether file rows show their folder path. */
public class HardwareClearSettingAct extends BaseFrameActivity {

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_setting);
        ((NaviBar) findViewById(R.id.titlebar)).setTitle(getString(R.string.clear_setting_title));
        SwitchCompat showPath = findViewById(R.id.clear_setting_show_path);
        showPath.setChecked(!DisplaySettings.getInstance().isPathHidden());
        showPath.setOnCheckedChangeListener((CompoundButton button, boolean checked) ->
                DisplaySettings.getInstance().setPathHidden(!checked));
    }
}
