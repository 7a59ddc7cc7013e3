/*
 * A click listener whose only action is to dismiss the given TrashWhitelistDialog.
 */
package trash;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

  public final TrashWhitelistDialog dialog;

  public DismissClickListener(TrashWhitelistDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
