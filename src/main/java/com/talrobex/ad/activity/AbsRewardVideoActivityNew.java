package com.talrobex.ad.activity;

import android.app.Activity;

/**
 * Base of the reward video pages. postType is the style of the ad shown after a reward video
 * (0 when none is set).
 */
public abstract class AbsRewardVideoActivityNew extends Activity {
    public static int postType;
}
