/*
 * Calls the given function with the bound TrashInfo on every checked-state change. isChecked is
 * ignored, so checking and unchecking make the same call.
 */
package trash;

import android.widget.CompoundButton;

import androidx.arch.core.util.Function;

import clear.sdk.api.i.trashclear.TrashInfo;

public final class TrashCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final TrashInfo info;
  public final Function action;

  public TrashCheckedListener(Function action, TrashInfo info) {
    this.action = action;
    this.info = info;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Function function = action;
    function.apply(info);
  }
}
