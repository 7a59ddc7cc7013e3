/*
 * Permission-request screen that adds nothing to its base class; QQCleanActivity.createIntent
 * launches it with the real destination intent stored under "extra_key_jump".
 */
package com.galneto.cleaner.business.clean;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralrobex.sdk.explain.BaseApplyPermissionActivity;

public class ApplyPermissionActivity extends BaseApplyPermissionActivity {

    @Override
    public final void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
    }
}
