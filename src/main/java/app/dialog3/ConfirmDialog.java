/*
 * Builds a two-button confirmation dialog from a Params object. The constructor fills the texts,
 * hides the error view and wires the buttons. Cancel goes to MultiClickListener type 0 and confirm
 * goes to ConfirmClickListener, and each runs its optional Params callback and then dismisses the
 * dialog. onStart sizes the window.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.galneto.qnqlw.R;

import app.util2.AppUtils;

import base.BaseDialog;

public final class ConfirmDialog extends BaseDialog {

  /**
   * Options filled in by the caller. cancelTextRes and confirmTextRes go straight to getString, so
   * they must be valid string resources, while a messageRes of 0 is skipped.
   */
  public static final class Params {
    @StringRes
    public int cancelTextRes;
    @StringRes
    public int confirmTextRes;
    @StringRes
    public int messageRes;
    public CharSequence message;
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;

    /**
     * One flag covers both back-button cancel and touch-outside cancel.
     */
    public boolean cancelable = false;
  }

  public ConfirmDialog(@NonNull Context context, Params params) {
    super(context);
    setContentView(R.layout.dialog_check_confirm);
    Button cancelTextView = (Button)    findViewById(R.id.txt_cancel);
    Button confirmTextView = (Button)   findViewById(R.id.txt_confirm);
    View errorTextView = (TextView) findViewById(R.id.txt_error);
    TextView messageTextView = (TextView)findViewById(R.id.txt_content);
    cancelTextView.setText(getContext().getString(params.cancelTextRes));
    confirmTextView.setText(getContext().getString(params.confirmTextRes));
    if (params.messageRes != 0) {
      messageTextView.setText(getContext().getString(params.messageRes));
    }
    // A non-null message is applied after messageRes, so it wins when both are set.
    CharSequence charSequence = params.message;
    if (charSequence != null) {
      messageTextView.setText(charSequence);
    }
    errorTextView.setVisibility(View.GONE);
    cancelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    cancelTextView.setBackgroundResource(R.drawable.shape_check_rect_gray);
    cancelTextView.setOnClickListener(new MultiClickListener(this, params, 0));
    confirmTextView.setOnClickListener(new ConfirmClickListener(this, params));
    setCancelable(params.cancelable);
    setCanceledOnTouchOutside(params.cancelable);
  }

  @Override
  public final void onStart() {
    super.onStart();
    Window window = getWindow();
    if (window != null) {
      // Width is 80% of the screen, so a 1080 px screen gives 864; -2 is WRAP_CONTENT for the
      // height.
      int width = (int) (0.8f * ((float) AppUtils.getScreenWidth(getContext())));
      window.setLayout(width, -2);
    }
  }

}
