package photodialog;

import android.content.Context;

import base.BaseDialog;

/**
 * Base of the photo clean dialogs.
 */
public class BasePhotoDialog extends BaseDialog {

    public BasePhotoDialog(Context context) {
        super(context);
    }
}
