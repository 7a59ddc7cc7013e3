/*
 * When an animation ends, asks the scan fragment's controller to switch to the host fragment. The
 * switch is skipped once the controller is marked finished, so an animation ending after the scan
 * page is done does not swap fragments.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.Fragment;

import com.ralrobex.sdk.wxqq.ScanController;
import com.ralrobex.sdk.wxqq.SpecialScanFragment;

public final class ScanAnimatorListener extends AnimatorListenerAdapter {

    public final SpecialScanFragment scanFragment;
    public final Fragment hostFragment;

    public ScanAnimatorListener(SpecialScanFragment specialScanFragment, Fragment fragment) {
        this.scanFragment = specialScanFragment;
        this.hostFragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ScanController openedName = scanFragment.controller;
        if (!openedName.finished) {
            openedName.switchFragment(hostFragment);
        }
    }
}
