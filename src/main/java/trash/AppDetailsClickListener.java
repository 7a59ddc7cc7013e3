/*
 * When clicked, opens the system app-details settings screen for the package of the bound
 * TrashInfo.
 */
package trash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import clear.sdk.api.i.trashclear.TrashInfo;

public final class AppDetailsClickListener implements View.OnClickListener {

  public final TrashInfo info;

  public AppDetailsClickListener(TrashInfo data) {
    info = data;
  }

  @Override
  public void onClick(View v) {
    Context context = v.getContext();
    String packageName = info.packageName;
    int flag = TrashWhitelistDialog.DEFAULT_FLAG;
    try {
      Uri uri = Uri.parse("package:" + packageName);
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
      // This flag is needed because the view's context may not be an Activity. A failed launch,
      // such as one with no handler, is caught and only printed.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
