package photodialog;

import android.app.Activity;
import android.widget.TextView;

import com.sdk.clean.R;

import java.util.List;

import app.callbacks.MultiActionClickListener;
import app.callbacks.RouteClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mobilesmart.sdk.api.PhotoImageData;

/**
 * Asks before photos are deleted: "delete" runs {@link #onDelete} (RouteClickListener), "cancel"
 * only closes (MultiActionClickListener).
 */
public final class DeleteConfirmDialog extends BasePhotoDialog {
    public static final int DEFAULT_TYPE = 0;

    public final List<PhotoImageData> items;
    public final Function0<Unit> onDelete;

    public DeleteConfirmDialog(Activity activity, List<PhotoImageData> items, Function0<Unit> onDelete) {
        super(activity);
        this.items = items;
        this.onDelete = onDelete;
        setContentView(R.layout.dialog_photo_delete_confirm);
        long size = 0;
        for (PhotoImageData item : items) {
            if (item.isSelected) size += item.size;
        }
        int count = 0;
        for (PhotoImageData item : items) {
            if (item.isSelected) count++;
        }
        ((TextView) findViewById(R.id.photo_delete_message)).setText(
                activity.getString(R.string.photo_delete_confirm_message, count,
                        android.text.format.Formatter.formatFileSize(activity, size)));
        findViewById(R.id.photo_delete_ok).setOnClickListener(new RouteClickListener(this, 11));
        findViewById(R.id.photo_delete_cancel).setOnClickListener(new MultiActionClickListener(this, 11));
    }
}
