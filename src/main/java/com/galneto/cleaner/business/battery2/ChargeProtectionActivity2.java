/*
 * Reuses the inherited charge-protection screen; after base creation has built the views, a
 * non-empty "EXTRA_TITLE" string extra replaces the title_bar NaviBar title, and a missing or
 * empty one keeps the base title.
 */
package com.galneto.cleaner.business.battery2;

import android.os.Bundle;
import android.text.TextUtils;

import com.galneto.qnqlw.R;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;

/**
 * 充电防护2
 */
public class ChargeProtectionActivity2 extends ChargeProtectionActivity {

    @Override
    public final void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        String pageName = getIntent().getStringExtra("EXTRA_TITLE");
        if (!TextUtils.isEmpty(pageName)) {
            ((NaviBar) findViewById(R.id.title_bar)).setTitle(pageName);
        }
    }
}
