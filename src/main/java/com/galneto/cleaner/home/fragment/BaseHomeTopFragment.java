/*
 * Base for fragments at the top of the home screen that recolour their parent HomeFragment by a
 * status code, ignoring such requests while paused.
 */
package com.galneto.cleaner.home.fragment;

import androidx.fragment.app.Fragment;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFragment;

import ui.ViewColorHelper;

public class BaseHomeTopFragment extends BaseFragment {
    public boolean paused = false;

    /**
     * Acts only when resumed, when the parent is a HomeFragment, and when status differs from the
     * parent's currentPosition, which all such children share; 1 selects the danger colour, 3 the
     * safe colour, and any other value, such as 2, the normal colour.
     */
    public final void applyStatusColor(int status) {
        if (this.paused) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) parentFragment;
            if (homeFragment.currentPosition != status) {
                homeFragment.currentPosition = status;
                if (status == 1) {
                    ViewColorHelper.applyColor(homeFragment.colorTarget, R.color.safety_color_danger);
                } else if (status != 3) {
                    ViewColorHelper.applyColor(homeFragment.colorTarget, R.color.safety_color_normal);
                } else {
                    ViewColorHelper.applyColor(homeFragment.colorTarget, R.color.safety_color_safe);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }
}
