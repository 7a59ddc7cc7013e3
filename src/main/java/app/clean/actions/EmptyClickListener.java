/*
 * A shared stateless click listener whose onClick does nothing. Setting it makes a view clickable,
 * but taps have no effect.
 */
package app.clean.actions;

import android.view.View;

import com.galneto.cleaner.business.clean.RepeatCleanActivity;

// 空点击事件监听器
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int defaultInt = RepeatCleanActivity.DEFAULT_INT;
    }
}
