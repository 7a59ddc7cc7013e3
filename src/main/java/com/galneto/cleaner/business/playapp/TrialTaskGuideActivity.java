package com.galneto.cleaner.business.playapp;

import com.talrobex.framework.base.BaseFrameActivity;

/**
 * Guide page of the app-trial task. Only its default value is read by other code.
 */
public class TrialTaskGuideActivity extends BaseFrameActivity {

    public static final int DEFAULT_VALUE = 0;
}
