package titlebar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.galneto.qnqlw.R;

import base.BaseDialog;

/**
 * Bar at the bottom of the browser that asks before a download: a message and two buttons,
 * btn_left (download) and btn_right (cancel). Type {@link #TYPE_MOBILE_DOWNLOAD} asks about a
 * download over mobile data.
 */
public class BrowserNaviBar extends BaseDialog {

    public static final int TYPE_MOBILE_DOWNLOAD = 10;

    public final int type;

    public BrowserNaviBar(Activity activity, int type) {
        super(activity);
        this.type = type;
        setContentView(R.layout.misc_browser_download_bar);
        TextView message = findViewById(R.id.tv_message);
        message.setText(type == TYPE_MOBILE_DOWNLOAD ? R.string.browser_download_mobile_data : R.string.browser_download_confirm);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setButtonClickListener(@IdRes int buttonId, View.OnClickListener listener) {
        findViewById(buttonId).setOnClickListener(listener);
    }
}
