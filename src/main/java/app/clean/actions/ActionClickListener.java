/*
 * Turns a Kotlin no-argument function into a View click listener: each click runs the stored
 * callback once. The mode changes only the parameter name given to the null check, not what runs.
 */
package app.clean.actions;

import android.view.View;

import com.sdk.clean.view.ImageItemView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

// 点击事件监听器，保存和调用外部传入的回调
public final class ActionClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final int mode;

    public ActionClickListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 and any other value both call the same callback, so a null callback fails with a
        // different message name depending on mode.
        switch (mode) {
            case 0: {
                Function0 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$onCancel");
                callback.invoke();
                return;
            }
            default: {

                // 调用回调
                Function0 callback = this.callback;
                int defaultValue = ImageItemView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.invoke();
                return;
            }
        }

    }
}
