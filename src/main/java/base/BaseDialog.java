package base;

import android.app.Dialog;
import android.content.Context;

import com.galneto.qnqlw.R;

/**
 * Base of the app's dialogs; without a theme it uses common_dialog (no title, transparent,
 * floating, dimmed behind).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
