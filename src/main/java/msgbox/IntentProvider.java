package msgbox;

import android.content.Intent;

/** Gives the message box the screen to open and hears when it is opened. */
public interface IntentProvider {
    Intent createIntent();

    void onOpen();
}
