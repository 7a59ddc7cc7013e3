package com.galneto.cleaner.business.clean;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralrobex.sdk.wxqq.BaseSpecialCleanDetailTabActivity;
import com.ralrobex.sdk.wxqq.DetailTabFragment;

import task.TaskFinisher;

public class SpecialCleanDetailTabActivity extends BaseSpecialCleanDetailTabActivity {
    public final static int DEFAULT_TYPE = 0;

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
    }

    @Override
    public void beforeClean(TaskFinisher runner) {
        getIntent().getIntExtra("type", DEFAULT_TYPE);
        ((DetailTabFragment.CleanTask.FinishCallback) runner).proceed();
    }


}
