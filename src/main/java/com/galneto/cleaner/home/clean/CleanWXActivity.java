package com.galneto.cleaner.home.clean;

import android.content.Context;
import android.content.Intent;

/**
 * The WeChat row of the storage clean page: WeChat's files on this device, to tick and delete.
 */
public class CleanWXActivity extends CleanWXDetailsActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CleanWXActivity.class);
    }

    @Override
    public int getType() {
        return TYPE_WX;
    }
}
