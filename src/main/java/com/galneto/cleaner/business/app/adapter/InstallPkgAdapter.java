/*
 * Binds each installation-package row of a grouped list: the APK icon, name, version and a status
 * text chosen from the item's data type, plus a check box and a row tap handler. Toggling the
 * check box flips the item's selection. It then rescans the hosting activity's list to count the
 * items in the same installed or not-installed group, sets that group's header to a full, empty or
 * partial check state, scrolls to the header and updates the clean button. Tapping the row first
 * checks that a header precedes it, that the APK file still exists and that it is not installed.
 * It then fills and shows the activity's shared detail dialog. Both handlers act only when the
 * adapter's listener is set, and they treat that listener as the clean activity.
 */
package com.galneto.cleaner.business.app.adapter;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.SystemUtils;

import com.galneto.cleaner.business.app.activity.InstallPkgCleanActivity;
import com.galneto.qnqlw.R;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import dialog.InstallPkgDialog;
import text.SizeFormatter;
import app.common.CoroutineUtils;
import t4.InstallPkgItem;
import scroll.ScrollToHeader;
import hc.HeaderItem;
import hc.ListItem;
import toast.ToastUtil;

/**
 * 删除安装包的adapter
 */
public class InstallPkgAdapter extends BaseInstallPkgAdapter<InstallPkgItem> {

    /**
     * Items that are not InstallPkgItem, or whose info is null, are left unbound, so no views or
     * listeners are set for them.
     */
    @Override
    public final void bindItem(final BaseViewHolder holder, ListItem item) {

        if (!(item instanceof InstallPkgItem)) {
            return;
        }
        final InstallPkgItem pkgItem = (InstallPkgItem) item;
        final TrashInfo t = pkgItem.info;
        if (t != null) {
            //绘制icon
            int resourceId = t.bundle.getInt("apkIconID");
            Drawable drawable = SystemUtils.loadApkIcon(context, resourceId, t.path);
            // Falls back to a bundled placeholder drawable when no icon can be loaded from the APK
            // at t.path.
            if (drawable == null) {
                holder.setImageDrawable(R.id.iv_install_pkg_app_icon, context.getResources().getDrawable(R.drawable.app_download_item_bg));
            } else {
                holder.setImageDrawable(R.id.iv_install_pkg_app_icon, drawable);
            }
            //app名字
            holder.setText(R.id.tv_install_pkg_app_name, t.desc);
            //安装包版本
            String version = t.bundle.getString("apkVersionName");
            holder.setText(R.id.tv_install_pkg_app_version, version);

            String status = "";
            pkgItem.isInstalled();
            // The status text is picked from dataType. Values 1 to 8 each map to their own string,
            // and any other value falls back to the same string as 6. For example, dataType 4
            // shows the installed text.
            switch (t.dataType) {
                case 1:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_repeat);
                    break;
                case 2:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_damaged);
                    break;
                case 3:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_old);
                    break;
                case 4:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_installed);
                    break;
                case 5:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_uninstall);
                    break;
                case 6:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_backup);
                    break;
                case 7:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_update);
                    break;
                case 8:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_7_date_uninstall);
                    break;
                default:
                    status = CoroutineUtils.appContext.getString(R.string.clear_sdk_apk_backup);
            }
            holder.setText(R.id.tv_install_pkg_app_install_status, !"null".equals(status)
                    ? aegon.chrome.base.StringConcat.concat("", status, "")
                    : aegon.chrome.base.StringConcat.concat("", status, ""));
            //选中状态
            boolean checked = pkgItem.selected;
            ((Checkable) holder.getView(R.id.cb_install_pkg_check)).setChecked(checked);
            //条目选中
            ((CheckBox) holder.getView(R.id.cb_install_pkg_check)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The flag is flipped before the scan below, so the counts already include
                    // this item's new state.
                    pkgItem.selected = !pkgItem.selected;
                    BaseInstallPkgAdapter.Listener<InstallPkgItem> itemListener = InstallPkgAdapter.this.listener;
                    if (itemListener != null) {
                        // The listener must be the InstallPkgCleanActivity, because the handler
                        // reaches into that activity's adapter data, list view and clean button.
                        InstallPkgCleanActivity activity = (InstallPkgCleanActivity) itemListener;
                        boolean installed = pkgItem.isInstalled();
                        List<ListItem> data = activity.adapter.data;
                        HeaderItem header = null;
                        int count = 0;
                        int checkedCount = 0;
                        int headerPosition = 0;
                        // One pass over every row. It keeps the last header whose installedGroup
                        // equals this item's installed state, and it counts the matching items and
                        // the selected ones among them. For example, three not-installed items
                        // with one selected give count 3 and checkedCount 1.
                        for (int index = 0; index < data.size(); index++) {
                            ListItem listItem = data.get(index);
                            if (listItem instanceof HeaderItem) {
                                HeaderItem groupHeader = (HeaderItem) listItem;
                                if (installed == groupHeader.installedGroup) {
                                    // When several headers match, each later one overwrites the
                                    // earlier one, so the last match is used for both the header
                                    // and the scroll target.
                                    headerPosition = index;
                                    header = groupHeader;
                                }
                            }
                            if (listItem instanceof InstallPkgItem) {
                                InstallPkgItem other = (InstallPkgItem) listItem;
                                if (installed == other.isInstalled()) {
                                    count++;
                                    if (other.selected) {
                                        checkedCount++;
                                    }
                                }
                            }
                        }
                        //更新分组头的勾选状态
                        if (count == checkedCount) {
                            // This branch is taken when every matching item is selected. It also
                            // covers zero matches, because this test comes before the
                            // none-selected test. The checked flag is left unchanged here.
                            if (header != null) {
                                header.checkState = 113;
                            }
                        } else if (checkedCount == 0) {
                            if (header != null) {
                                // When no item in the group is selected, the header gets the empty
                                // state and its checked flag is cleared as well.
                                header.checkState = 112;
                                header.checked = false;
                            }
                        } else if (header != null) {
                            // When only some items are selected, for example 1 of 3, the header
                            // gets the partial state.
                            header.checkState = 114;
                        }
                        // The scroll is posted to the list view rather than run inline.
                        // headerPosition stays 0 when no header matched.
                        activity.listView.post(new ScrollToHeader(activity, headerPosition));
                        // Selecting an item always enables the button directly. Deselecting defers
                        // to updateCleanButton, because other items may still be selected.
                        if (pkgItem.selected) {
                            activity.cleanButton.setEnabled(true);
                        } else {
                            activity.updateCleanButton();
                        }
                    }
                }
            });
            //条目点击监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseInstallPkgAdapter.Listener<InstallPkgItem> itemListener = InstallPkgAdapter.this.listener;
                    if (itemListener != null) {
                        // The adapter position minus the header count gives the index used for
                        // data and stored as clickedPosition.
                        int position = holder.getAdapterPosition() - getHeaderCount();
                        InstallPkgCleanActivity activity = (InstallPkgCleanActivity) itemListener;
                        if (pkgItem != null && pkgItem.info != null) {
                            List<ListItem> data = activity.adapter.data;
                            //查找点击位置之前的分组头
                            boolean headerFound = false;
                            // Looks for a header row of item type 1001 with a non-empty title that
                            // sits before the clicked position. If there is none, the tap is
                            // ignored.
                            for (int index = 0; index < data.size(); index++) {
                                ListItem entry = data.get(index);
                                if (entry.getItemType() == 1001 && entry instanceof HeaderItem) {
                                    HeaderItem header = (HeaderItem) entry;
                                    if (!TextUtils.isEmpty(header.title) && header.title.contains("") && position > index) {
                                        headerFound = true;
                                        break;
                                    }
                                }
                            }
                            if (!headerFound) {
                                return;
                            }
                            // An empty path or a file that no longer exists both give the same
                            // deleted toast, and no dialog is shown.
                            if (TextUtils.isEmpty(pkgItem.info.path)) {
                                ToastUtil.show(R.string.current_apk_deleted);
                                return;
                            }
                            if (!new File(pkgItem.info.path).exists()) {
                                ToastUtil.show(R.string.current_apk_deleted);
                                return;
                            }
                            // The cached field is cleared right before isInstalled is asked. An
                            // installed package gets only a toast and no dialog.
                            pkgItem.installedCache = null;
                            if (pkgItem.isInstalled()) {
                                ToastUtil.show(R.string.current_apk_installed);
                                return;
                            }
                            activity.clickedPosition = position;
                            Dialog dialog = activity.detailDialog;
                            // One dialog is created lazily and kept on the activity for reuse. If
                            // it is still showing from an earlier tap, it is dismissed before
                            // being refilled.
                            if (dialog == null) {
                                activity.detailDialog = new InstallPkgDialog(activity.activityContext);
                            } else if (dialog.isShowing()) {
                                activity.detailDialog.dismiss();
                            }
                            InstallPkgDialog detailDialog = activity.detailDialog;
                            detailDialog.item = pkgItem;
                            TrashInfo trashInfo = pkgItem.info;
                            if (trashInfo == null) {
                                return;
                            }
                            detailDialog.titleView.setText(trashInfo.desc);
                            LayoutInflater inflater = LayoutInflater.from(detailDialog.getContext());
                            // Old rows are removed first, so repeated taps do not stack the rows
                            // of earlier items.
                            detailDialog.infoContainer.removeAllViews();
                            ViewGroup container = detailDialog.infoContainer;
                            // The date row comes from the file's last-modified time, formatted as
                            // year-month-day. A timestamp in the afternoon of 5 March 2023 renders
                            // as 2023-03-05.
                            long lastModified = new File(trashInfo.path).lastModified();
                            // Rows are added in a fixed order: date, formatted size, version name,
                            // package name, then path.
                            container.addView(detailDialog.createInfoRow(inflater, "",
                                    new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastModified))));
                            detailDialog.infoContainer.addView(detailDialog.createInfoRow(inflater, "", SizeFormatter.format(trashInfo.size)));
                            detailDialog.infoContainer.addView(detailDialog.createInfoRow(inflater, "", trashInfo.bundle.getString("apkVersionName")));
                            detailDialog.infoContainer.addView(detailDialog.createInfoRow(inflater, "", trashInfo.packageName));
                            detailDialog.infoContainer.addView(detailDialog.createInfoRow(inflater, "", trashInfo.path));
                            // show() is called only when the dialog is not already visible.
                            if (!detailDialog.isShowing()) {
                                detailDialog.show();
                            }
                        }
                    }
                }
            });

        }
    }
}
