/*
 * Modal dialog that cannot be cancelled by back press or an outside touch. It spins its icon by
 * animating the drawable's level from 0 to 10000 over 600 ms, repeating without end. Any Throwable
 * from show or dismiss is logged as a warning instead of being thrown.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.ralrobex.sdk.R;

public final class DeletingDialog extends Dialog {

    public ImageView iv;

    public DeletingDialog(Context context) {
        super(context, R.style.dialog_clean_common);
        setContentView(R.layout.vq_dialog_deleting_file);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        iv = findViewById(R.id.iv_icon);
    }

    @Override
    public final void show() {
        try {
            super.show();
        } catch (Throwable tr) {
            Log.w(DeletingDialog.class.getSimpleName(), "show() ", tr);
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable tr) {
            Log.w(DeletingDialog.class.getSimpleName(), "dismiss() ", tr);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The animator sets the drawable's "level" property through its setter, sweeping the full
        // 0 to 10000 range. A repeat count of -1 loops until the animator is stopped.
        ObjectAnimator animator = ObjectAnimator.ofInt(iv.getDrawable(), "level", new int[]{0, 10000});
        animator.setDuration(600L);
        animator.setRepeatCount(-1);
        animator.start();
    }
}
