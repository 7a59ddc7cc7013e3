package com.talrobex.framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base page: onCreate runs onInit, then (unless onInit closed the page) onCreateContent, which by
 * default builds the views through initView.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit(savedInstanceState);
        // A page that finished itself in onInit (missing permission, cooldown ...) builds nothing.
        if (isFinishing()) {
            return;
        }
        onCreateContent(savedInstanceState);
    }

    /**
     * Window and state set-up before any content exists. May finish the page.
     */
    public void onInit(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Builds the page content.
     */
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }
}
