package msgbox;

import android.content.Intent;

/** Gives the page the message box's reminder notification opens. */
public interface IntentProvider {
    Intent createIntent();

    /** The reminder was tapped. */
    void onOpen();
}
