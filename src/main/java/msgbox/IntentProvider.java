package msgbox;

import android.content.Intent;

/** Opens the message box list from its notification. */
public interface IntentProvider {
    Intent createIntent();

    void onOpen();
}
