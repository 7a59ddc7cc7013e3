package photodialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import app.callbacks.MultiActionClickListener;

/** A notice of the photo clean pages; its button closes it (MultiActionClickListener default). */
public class PhotoNoticeDialog extends BasePhotoDialog {
    public static final int DEFAULT_TYPE = 0;

    public PhotoNoticeDialog(Context context, CharSequence message) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(48, 48, 48, 48);
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        Button ok = new Button(context);
        ok.setText(R.string.vip_confirm);
        ok.setOnClickListener(new MultiActionClickListener(this, 99));
        root.addView(ok);
        setContentView(root);
    }
}
