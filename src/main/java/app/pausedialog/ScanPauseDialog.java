package app.pausedialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galneto.qnqlw.R;

import app.safe.ScanPauseListener;
import base.BaseDialog;

/**
 * Asked when the user backs out of a running scan: continue or quit. The answer goes to
 * listener; dismissing the dialog with back counts as continue.
 */
public final class ScanPauseDialog extends BaseDialog {
    public ScanPauseListener listener;

    public ScanPauseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_pause);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_scan_pause_continue).setOnClickListener(v -> answer(false));
        findViewById(R.id.tv_scan_pause_quit).setOnClickListener(v -> answer(true));
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onFinish(false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void answer(boolean quit) {
        dismiss();
        if (listener != null) {
            listener.onFinish(quit);
        }
    }
}
