package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import base.BaseDialog;

/**
 * A small confirm dialog put together by its callers: a title and two buttons (btn_left,
 * btn_right) whose texts and clicks they set. Type 10 is the two-button confirm.
 */
public final class DialogBuilder {

    public static final int TYPE_CONFIRM = 10;

    public final int type;
    public final BaseDialog dialog;
    public final View content;

    public DialogBuilder(Activity activity, int type) {
        this.type = type;
        dialog = new BaseDialog(activity);
        content = LayoutInflater.from(activity).inflate(R.layout.dialog_builder_confirm, null);
        dialog.setContentView(content);
    }

    public DialogBuilder setTitle(int resId) {
        ((TextView) content.findViewById(R.id.dialog_title)).setText(resId);
        return this;
    }

    public DialogBuilder setButtonText(int buttonId, int resId) {
        ((TextView) content.findViewById(buttonId)).setText(resId);
        return this;
    }

    public DialogBuilder setButtonListener(int buttonId, View.OnClickListener listener) {
        content.findViewById(buttonId).setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
