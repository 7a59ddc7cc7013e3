/*
 * Forwards each LiveData change to the Function1 callback it was built with. The kind number picks
 * a branch of the switch, and every branch, default included, invokes the callback with the same
 * unchanged object. Two observers that differ only in kind therefore pass values on in the same
 * way.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.galneto.cleaner.business.vip.ui.activity.AlipayUnbindOrBindActivity;
import com.galneto.cleaner.home.clean.StorageCleanActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kind values outside 0 to 3 fall to the default branch, which still passes the value on
        // unchanged.
        switch (this.kind) {
            case 0:
                Function1 tmp0 = this.callback;
                tmp0.invoke(obj);
                return;
            case 1:
                Function1 tmp02 = this.callback;
                int i = AlipayUnbindOrBindActivity.INITIAL_STATE;
                tmp02.invoke(obj);
                return;
            case 2:
                Function1 tmp03 = this.callback;
                StorageCleanActivity.IntentFactory companion = StorageCleanActivity.IntentFactory;
                tmp03.invoke(obj);
                return;
            case 3:
                Function1 tmp04 = this.callback;
                String unused = SettingsFragment.productAgreementUrl;
                tmp04.invoke(obj);
                return;
            default:
                Function1 tmp05 = this.callback;
                int unused2 = ToolBoxFragment.DEFAULT_VALUE;
                tmp05.invoke(obj);
                return;
        }
    }

    /**
     * The arguments come in the order callback then kind, the reverse of the field order.
     */
    public LiveDataObserver(Function1 onChanged, int kind) {
        this.kind = kind;
        this.callback = onChanged;
    }
}
