package com.ralrobex.sdk.wxqq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.ralrobex.sdk.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import task.TaskFinisher;

/**
 * One kind of a chat app's files (extra "type" = the category id, "module" = WeChat or QQ) in
 * three tabs by age: this week, this month, older. Each tab deletes its ticked files after
 * {@link #beforeClean} lets the task run.
 */
public class BaseSpecialCleanDetailTabActivity extends BaseFrameActivity {
    public static final String EXTRA_MODULE = "module";
    public static final String EXTRA_TYPE = "type";
    public static final String DETAIL_PAGE = "com.galneto.cleaner.business.clean.SpecialCleanDetailTabActivity";
    private static final int[] TAB_TITLES = {R.string.chat_detail_tab_week, R.string.chat_detail_tab_month,
            R.string.chat_detail_tab_older};

    public ChatClean chatClean;
    public int categoryId;

    public static Intent createIntent(Context context, int module, int categoryId) {
        return new Intent().setClassName(context, DETAIL_PAGE)
                .putExtra(EXTRA_MODULE, module)
                .putExtra(EXTRA_TYPE, categoryId);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.vq_activity_detail_tab);
        chatClean = ChatCleanStore.get(getIntent().getIntExtra(EXTRA_MODULE, ChatClean.MODULE_WX));
        categoryId = getIntent().getIntExtra(EXTRA_TYPE, 0);
        CategoryInfo category = getCategory();
        NaviBar naviBar = findViewById(R.id.navi_bar);
        if (category != null) {
            naviBar.setTitle(category.name);
        }
        TabLayout tabs = findViewById(R.id.tab_layout);
        for (int title : TAB_TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    public void showTab(int tab) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_tab_content, DetailTabFragment.newInstance(tab))
                .commitAllowingStateLoss();
    }

    /** The kind shown, from the last scan; null once none of its files is left. */
    @Nullable
    public CategoryInfo getCategory() {
        for (CategoryInfo c : chatClean.getCategoryList()) {
            if (c.id == categoryId) {
                return c;
            }
        }
        return null;
    }

    /** The user asked to delete; run the task (task.proceed()) to go on. */
    public void beforeClean(TaskFinisher runner) {
        runner.proceed();
    }
}
