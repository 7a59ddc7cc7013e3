/*
 * A dialog in the common clean style that inflates the whitelist layout. It exposes its title,
 * description, checkbox and action views as public fields for callers to fill and wire. show and
 * dismiss are overridden to catch any exception, print it and log it, so a failed show or dismiss
 * never reaches the caller.
 */
package trash;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrobex.sdk.R;

public final class TrashWhitelistDialog extends Dialog {

  public static final int DEFAULT_FLAG = 0;
  public TextView titleView;
  public TextView descriptionView;
  public CheckBox checkBox;
  public TextView checkboxDescriptionView;
  public TextView inspectView;
  public TextView closeView;

  public TrashWhitelistDialog(Context context) {
    super(context, R.style.dialog_clean_common);
    setContentView(R.layout.trash_dialog_trash_whitelist);
    titleView = (TextView)     findViewById(R.id.title);
    descriptionView = (TextView) findViewById(R.id.description);
    checkBox = (CheckBox)     findViewById(R.id.checkbox);
    checkboxDescriptionView = (TextView) findViewById(R.id.checkbox_description);
    inspectView = (TextView)     findViewById(R.id.inspect);
    closeView = (TextView)     findViewById(R.id.close);
  }

  @Override
  public final void dismiss() {
    // An exception here is logged under the class's simple name with the tag text "dismiss() ",
    // and show does the same with "show() ".
    try {
      super.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TrashWhitelistDialog.class.getSimpleName(), "dismiss() ", e);
    }
  }

  @Override
  public final void show() {
    try {
      super.show();
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TrashWhitelistDialog.class.getSimpleName(), "show() ", e);
    }
  }
}
