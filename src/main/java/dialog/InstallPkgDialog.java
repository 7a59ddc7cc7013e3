package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneto.qnqlw.R;

import t4.InstallPkgItem;

/**
 * Details of one install package: its name as title and a row per fact (date, size, version,
 * package, path).
 */
public final class InstallPkgDialog extends Dialog {
    public InstallPkgItem item;
    public final TextView titleView;
    public final ViewGroup infoContainer;

    public InstallPkgDialog(Context context) {
        super(context, R.style.TranslucentDialogTheme);
        setContentView(R.layout.vq_dialog_install_pkg);
        titleView = findViewById(R.id.tv_install_pkg_dialog_title);
        infoContainer = findViewById(R.id.ll_install_pkg_dialog_info);
        findViewById(R.id.btn_install_pkg_dialog_close).setOnClickListener(v -> dismiss());
    }

    public View createInfoRow(LayoutInflater inflater, String label, String value) {
        View row = inflater.inflate(R.layout.vq_item_install_pkg_info_row, infoContainer, false);
        ((TextView) row.findViewById(R.id.tv_install_pkg_info_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_install_pkg_info_value)).setText(value);
        return row;
    }
}
