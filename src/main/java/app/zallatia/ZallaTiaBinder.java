/*
 * Provides the shared row formatting for both repeated-file list binders. It fills in the title,
 * the shortened or hidden path and the modification date. It also builds a two-color source line
 * that shows where the file came from and how it is cleared. The four colors are read from the app
 * resources when each binder is created.
 */
package app.zallatia;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import com.ralrobex.sdk.R;
import com.ralrobex.sdk.trash.views.TreeViewBinder;

import app.common.CoroutineUtils;

import settings.DisplaySettings;

import storage.PathFilter;

import text.CoroutineDelay;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class ZallaTiaBinder<VH extends RecyclerView.ViewHolder> extends TreeViewBinder<VH> {

    /**
     * These colors are resolved per binder instance, so the app instance must already be set when
     * a binder is constructed.
     */
    public int selectedColor = ContextCompat.getColor(CoroutineUtils.appInstance, R.color.rp_from_tab_select);
    public int allColor = ContextCompat.getColor(CoroutineUtils.appInstance, R.color.rp_from_tab_all);
    public int oneKeyColor = ContextCompat.getColor(CoroutineUtils.appInstance, R.color.rp_from_type_onekey);
    public int cautiousColor = ContextCompat.getColor(CoroutineUtils.appInstance, R.color.rp_from_type_cautiouse);

    /**
     * Fills the title, path and date views. The path view is hidden entirely when the display
     * settings hide paths.
     */
    public final void bindFileInfo(RepeatFileInfo info, PathFilter filter, TextView titleTv, TextView pathTv, TextView dataTV) {

        // 标题
        titleTv.setText(info.filename);

        // 路径
        if (DisplaySettings.getInstance().isPathHidden()) {
            pathTv.setVisibility(View.GONE);
        } else {

            pathTv.setVisibility(View.VISIBLE);
            String path = null;
            if (filter == null) {
                path = info.path;
            } else {
                String originPath = info.path;
                // Strips the first filter prefix that matches on a whole-directory boundary. For
                // example, "/sdcard/DCIM/a" with filter "/sdcard" shows "DCIM/a", while filter
                // "/sdcard/DC" does not match because the next character is not '/'.
                if (!TextUtils.isEmpty(originPath) && filter.paths != null) {
                    for (String filterPath : filter.paths) {
                        if (originPath != null && originPath.startsWith(filterPath)
                                && (originPath.length() == filterPath.length()
                                || originPath.charAt(filterPath.length()) == '/')) {
                            // 长度相等时，path = null
                            path = originPath.length() > filterPath.length() ? originPath.substring(filterPath.length() + 1) : null;
                            break;
                        }
                    }
                }
            }
            // An exact match leaves path null, and so does no match at all, so both cases show the
            // full path.
            pathTv.setText(TextUtils.isEmpty(path) ? info.path : path);
        }

        // 日期
        dataTV.setText(new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(info.modifyTime));
    }
    /**
     * Builds the source line. It is the source label plus either the unknown text or the source,
     * followed by "(title)" when a title exists, then a space and the clear-type text. A clearType
     * of 2 chooses the onekey text, and any other value chooses the keep text.
     */
    public final void bindSource(boolean isLevelThree, TextView textView, RepeatFileInfo info) {
        String source = CoroutineUtils.appInstance.getString(R.string.clear_sdk_zallatia_source)
                + CoroutineUtils.appInstance.getString(R.string.clear_sdk_zallatia_unknown);
        if (!TextUtils.isEmpty(info.source)) {
            source = CoroutineUtils.appInstance.getString(R.string.clear_sdk_zallatia_source) + info.source;
            if (!TextUtils.isEmpty(info.title)) {
                source += ("(" + info.title + ")");
            }
        }
        Pair<String, String> sourceClearTypeInfo;
        // The same clearType test picks the color of the second part below.
        if (info.clearType == 2) {
            sourceClearTypeInfo = new Pair<>(source + " ", CoroutineUtils.appInstance.getString(R.string.clear_sdk_zallatia_onekey));
        } else {
            sourceClearTypeInfo = new Pair<>(source + " ", CoroutineUtils.appInstance.getString(R.string.clear_sdk_zallatia_keep));
        }

        // 设置来源颜色
        SpannableStringBuilder firstSSB = CoroutineDelay.colored(sourceClearTypeInfo.first,
                isLevelThree ? selectedColor : allColor);
        // 设置清理方式颜色
        SpannableStringBuilder secondSSB = CoroutineDelay.colored(sourceClearTypeInfo.second,
                info.clearType == 2 ? oneKeyColor : cautiousColor);

        // Joins the source part and the clear-type part in that order and skips any null part.
        SpannableStringBuilder[] builders = new SpannableStringBuilder[] {firstSSB, secondSSB};
        SpannableStringBuilder merged = new SpannableStringBuilder();
        for (SpannableStringBuilder builder : builders) {
            if (builder != null) {
                merged.append(builder);
            }
        }
        textView.setText(merged);
    }
}
