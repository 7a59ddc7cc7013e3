/*
 * Builds the shared result screen header and fills it in two steps: it picks one feature to
 * recommend, then writes the outcome text for the finished task given by type and extras. Cooling
 * is recommended first when the device is hot. Otherwise QQ or WeChat is chosen when unused and
 * flagged with junk, and failing that an entry is drawn at random from the unused RecommendStore
 * items, with every usage flag reset once none remain. Store codes are remapped to display codes,
 * which choose the icon, text, intent and analytics key passed to ResultPage.showSuggestion. All
 * of this runs in the constructor.
 */
package app.result2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.TimeFormatter;

import app.common.CoroutineUtils;

import logging.Logger;

import clear.sdk.api.utils.FormatUtils;

import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.PhotoCleanActivity;
import com.galneto.cleaner.business.clean.QQCleanActivity;
import com.galneto.cleaner.business.clean.RepeatCleanActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.clean.VideoClearHelperActivity;
import com.galneto.cleaner.business.clean.VirusKillActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.qnqlw.R;

import stats.Analytics;

import recommend.RecommendStore;

import prefs.PrefStore;

import text.SizeFormatter;
import tools.TemperatureUtils;

import app.random.RandomCore;

/**
 * The constructor casts this to ResultPage, so every instance must be a ResultPage.
 */
public abstract class ResultHeader {

    /**
     * Inflated with attachToRoot false, so it is not added to parent here.
     */
    public View common_result_header;
    public Context context;
    /**
     * The finished task; it selects the outcome text in the final switch, and the value 6 blocks
     * the cooling suggestion.
     */
    public int type;
    /**
     * Task results read by the final switch; it must not be null for any type that switch handles.
     */
    public Bundle extras;
    public Activity activity;
    /**
     * CoolingTimer checks this and writes nothing to the header while it is true.
     */
    public boolean stopped;

    /**
     * Runs once per header: inflate, bind the page views, pick a suggestion, then write the
     * outcome text.
     */
    public ResultHeader(Activity activity, Context context, ViewGroup parent, int type, Bundle extras) {
        this.context = context;
        this.type = type;
        this.extras = extras;
        this.activity = activity;
        common_result_header = LayoutInflater.from(context).inflate(R.layout.layout_common_result_header, parent, false);
        //头部只由 ResultPage 使用，这里直接绑定它的控件
        ResultPage page = (ResultPage) this;
        // Binding here makes the ResultPage view fields ready before the suggestion and outcome
        // code below writes to them.
        page.finishIcon = common_result_header.findViewById(R.id.iv_finish_icon);
        page.title = common_result_header.findViewById(R.id.tv_title);
        page.subTitle = common_result_header.findViewById(R.id.tv_sub_title);
        page.iceMountain = common_result_header.findViewById(R.id.iv_ice_mountain);
        page.contentText = common_result_header.findViewById(R.id.txt_content);
        page.nameText = common_result_header.findViewById(R.id.txt_name);
        page.icon = common_result_header.findViewById(R.id.im_icon);
        page.goButton = common_result_header.findViewById(R.id.bt_go_clean);
        page.suggestLayout = common_result_header.findViewById(R.id.cons_layout);

        // The codes removed from its items below are 2, 3, 5, 20, 19, 18, 14 and 1, each tied to
        // one usage flag.
        RecommendStore recommendStore = new RecommendStore();
        int finalType = type;
        //先判断第一优先级考虑温度 如果当前温度不低于36  并且用户未使用过温度清理  则推荐降温 type传0
        //其次判断第二优先级 QQ未使用过且有垃圾则推荐QQ，否则微信未使用过且有垃圾则推荐微信
        //然后判断第三优先级，根据推荐方法，从中随机取出一个执行
        float temperature = TemperatureUtils.getCurrentTemperature();
        Logger.log("XCP", "当前温度==" + temperature);
        Logger.log("XCP", "温度使用了吗==" + recommendStore.isSet("isUserTemp"));
        Logger.log("XCP", "当前使用类型==" + finalType);
        int funType;

        // Cooling wins when the reading is at least 36, isUserTemp is false and this is not the
        // type 6 cooling result; funType 0 then skips the remap switch, because 0 is already the
        // cooling display code.
        if (temperature >= 36 && !PrefStore.getBoolean("isUserTemp", false, null) && finalType != 6) {
            Logger.log("XCP", "满足温度优先推荐，推荐降温");
            funType = 0;
        } else {
            Logger.log("XCP", "微信使用了吗===========" + recommendStore.isSet("isUserWX"));
            //移除已经使用过的功能
            if (recommendStore.isSet("isUserQQ")) {
                recommendStore.items.remove(Integer.valueOf(2));
            }
            if (recommendStore.isSet("isUserWX")) {
                recommendStore.items.remove(Integer.valueOf(3));
            }
            if (recommendStore.isSet("isUserPhone")) {
                //手机加速
                recommendStore.items.remove(Integer.valueOf(5));
            }
            if (recommendStore.isSet("isUserVideo")) {
                //视频压缩
                recommendStore.items.remove(Integer.valueOf(20));
            }
            if (recommendStore.isSet("isUserPhoto")) {
                //照片清理
                recommendStore.items.remove(Integer.valueOf(19));
            }
            if (recommendStore.isSet("isUserBug")) {
                //病毒查杀
                recommendStore.items.remove(Integer.valueOf(18));
            }
            if (recommendStore.isSet("isUserRepeat")) {
                //重复文件
                recommendStore.items.remove(Integer.valueOf(14));
            }
            if (recommendStore.isSet("isUserAll")) {
                //全部清理
                recommendStore.items.remove(Integer.valueOf(1));
            }
            Logger.log("XCP", "当前list==" + recommendStore.items);
            // With a non-empty pool, QQ and then WeChat are tried before a random pick. Each needs
            // its usage flag unset and its rubbish flag true in PrefStore; they are chosen on
            // those flags, not on whether their code is still in the pool.
            if (recommendStore.items.size() != 0) {
                Logger.log("XCP", "微信是否能使用==" + recommendStore.isSet("isWxRubbishNum"));
                Logger.log("XCP", "QQ是否能使用==" + recommendStore.isSet("isQQRubbishNum"));
                //先推荐QQ、微信，再推荐其他功能
                if (!recommendStore.isSet("isUserQQ") && PrefStore.getBoolean("isQQRubbishNum", false, null)) {
                    funType = 2;
                    Logger.log("XCP", "不满足降温，推荐QQ");
                } else {
                    if (!recommendStore.isSet("isUserWX") && PrefStore.getBoolean("isWxRubbishNum", false, null)) {
                        funType = 3;
                        Logger.log("XCP", "不满足降温，推荐WX");
                    } else {
                        Log.d("talrobex", "数组==" + recommendStore.items);
                        int size = recommendStore.items.size();
                        if (size < 0) {
                            throw new IllegalArgumentException(String.valueOf(0));
                        }
                        // Random pick: for items [5, 19, 14], index 1 gives store code 19, which
                        // the remap below turns into display code 3, the photo suggestion.
                        funType = recommendStore.items
                                .get(RandomCore.DEFAULT.nextIntRange(0, size));
                        Logger.log("XCP", "不满足降温、QQ、WX，推荐其他功能");
                    }
                }
            } else {//所有功能点击都使用了一遍,数据标志位重新刷新
                // Empty pool: nothing is suggested this time, and every usage flag, cooling
                // included, is written false in PrefStore.
                Logger.log("XCP", "所有功能都已经使用了一遍，刷新标志位");
                funType = -1;
                PrefStore.putBoolean("isUserTemp", false, null);
                PrefStore.putBoolean("isUserQQ", false, null);
                PrefStore.putBoolean("isUserWX", false, null);
                PrefStore.putBoolean("isUserPhone", false, null);
                PrefStore.putBoolean("isUserVideo", false, null);
                PrefStore.putBoolean("isUserPhoto", false, null);
                PrefStore.putBoolean("isUserBug", false, null);
                PrefStore.putBoolean("isUserRepeat", false, null);
                PrefStore.putBoolean("isUserAll", false, null);
            }
            // Maps store codes to display codes: 5 to 6 boost, 20 to 4 video, 19 to 3 photo, 18 to
            // 8 virus, 14 to 7 duplicates, 1 to 5 all clean, 2 to 1 QQ, 3 to 2 WeChat; anything
            // else becomes -1. The QQ and WeChat picks were set as store codes 2 and 3 so they go
            // through this mapping too.
            switch (funType) {
                case 5:
                    funType = 6;
                    break;
                case 20:
                    funType = 4;
                    break;
                case 19:
                    funType = 3;
                    break;
                case 18:
                    funType = 8;
                    break;
                case 14:
                    funType = 7;
                    break;
                case 1:
                    funType = 5;
                    break;
                case 2:
                    funType = 1;
                    break;
                case 3:
                    funType = 2;
                    break;
                default:
                    funType = -1;
                    break;
            }
        }
        // Read again as a boxed Float only so it can be formatted into the cooling text.
        Float temperatureText = TemperatureUtils.getCurrentTemperature();
        Intent intent = null;
        String content = "";
        int icon = 0;
        int title = 0;
        String key;
        // Display codes: 0 cooling, 1 QQ, 2 WeChat, 3 photos, 4 videos, 5 all clean, 6 boost,
        // 7 duplicates, 8 virus, -1 nothing. The key given to showSuggestion is also the analytics key.
        // ResultClickListener matches it exactly, spelling included.
        switch (funType) {
            // Each case sets the icon, content text, title, intent and key, then hands all five to
            // showSuggestion.
            case 0:
                intent = CoolingDownActivity.createIntent();
                icon = R.drawable.icon_temp_clean;
                content = context.getString(R.string.content_temp, temperatureText.toString());
                title = R.string.suggest_temp_clean;
                key = "cooling";
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 1:
                intent = QQCleanActivity.createIntent();
                icon = R.drawable.icon_qq_clean;
                // QQ and WeChat content embed the junk amount stored under QQRubbishNum or
                // WxRubbishNum.
                content = context.getString(R.string.content_qq, PrefStore
                        .getString("QQRubbishNum", null, null));
                key = "QQ";
                title = R.string.suggest_qq_clean;
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 2:
                icon = R.drawable.icon_wechat_clean;
                content = context.getString(R.string.content_wx, PrefStore
                        .getString("WxRubbishNum", null, null));
                key = "wechat";
                intent = WxCleanActivity.createPermissionIntent();
                title = R.string.suggest_wechat_clean;
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 6:
                icon = R.drawable.icon_phone_clean;
                content = context.getString(R.string.content_phone);
                key = "speed";
                intent = vip.VipEnvironment.INSTANCE.createBoostIntent(context);
                title = R.string.suggest_phone_clean;
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 7:
                //重复文件
                icon = R.drawable.icon_repeat_clean;
                content = context.getString(R.string.content_repeat);
                key = "duplicaate_files";
                intent = RepeatCleanActivity.buildApplyPermissionIntent(context);
                title = R.string.suggest_repeat_clean;
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 5:
                //全部清理
                icon = R.drawable.icon_all_clean;
                content = context.getString(R.string.content_all);
                key = "all_clean";
                intent = TrashCleanActivity.createIntent();
                title = R.string.suggest_all_clean;
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 8:
                //病毒查杀
                icon = R.drawable.icon_bug_clean;
                content = context.getString(R.string.content_bug);
                key = "virus";
                title = R.string.suggest_bug_clean;
                // Built against CoroutineUtils.appInstance rather than the header's context, as is
                // the video intent below.
                intent = new Intent(CoroutineUtils.appInstance, VirusKillActivity.class);
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 3:
                //照片清理
                icon = R.drawable.icon_photo_clean;
                content = context.getString(R.string.content_photo);
                key = "photo";
                title = R.string.suggest_photo_clean;
                intent = PhotoCleanActivity.IntentFactory.createIntent();
                page.showSuggestion(title, content, icon, intent, key);
                break;
            case 4:
                //视频清理
                icon = R.drawable.icon_video_clean;
                content = context.getString(R.string.content_video);
                key = "video";
                title = R.string.suggest_video_clean;
                intent = new Intent(CoroutineUtils.appInstance, VideoClearHelperActivity.class);
                page.showSuggestion(title, content, icon, intent, key);
                break;
            // -1 leaves the suggestion views untouched; the check below hides them.
            case -1:
                break;
            default:
                page.suggestLayout.setVisibility(View.VISIBLE);
                break;
        }
        // The show event is logged only when a suggestion was filled in; otherwise the suggestion
        // block is removed from the layout with GONE.
        if (funType != -1) {
            Analytics.getInstance().logEvent("result_guide", "result_guide_show");
        } else {
            Logger.log("XCP", "功能已全部推荐，隐藏推荐功能");
            page.suggestLayout.setVisibility(View.GONE);
        }

        // Outcome text for each finished task; any type not listed keeps what the inflated layout
        // shows.
        switch (type) {
            // 1 and 11 report freed space and 2 and 3 freed data, both through showCleanResult
            // reading extra_trash_size.
            case 1:
            case 11:
                page.showCleanResult(R.string.common_result_space_done);
                break;
            case 2:
            case 3:
                page.showCleanResult(R.string.common_result_data_done);
                break;
            // A positive extra_notification_count goes into the title; zero or a missing count
            // gives the no-messages text.
            case 4:
                int number = extras.getInt("extra_notification_count", 0);
                if (number > 0) {
                    page.title.setText(context.getString(R.string.common_result_msg_cleaned, number));
                    page.subTitle.setText(R.string.common_result_file_done);
                } else {
                    page.title.setText(R.string.common_result_no_msg);
                    page.subTitle.setText(R.string.common_result_more_func);
                }
                break;
            case 5:
                // On Android 8.0 and later the result is the count of released apps; earlier
                // versions report freed bytes and a percentage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int killAppCount = extras.getInt("extra_boost_total_release_count", 0);
                    if (killAppCount <= 0) {
                        page.title.setText(R.string.common_result_phone_boosted_finish);
                        page.subTitle.setText(R.string.common_result_more_func);
                    } else {
                        page.title.setText(context.getString(R.string.common_result_phone_boost_app, killAppCount));
                        page.subTitle.setText(context.getString(R.string.common_result_memory_done));
                    }
                } else {
                    long recoveredMem = extras.getLong("extra_boost_released_freedsize", 0);
                    // Zero or missing freed size falls back to the finished text.
                    if (recoveredMem <= 0) {
                        page.title.setText(R.string.common_result_phone_boosted_finish);
                        page.subTitle.setText(R.string.common_result_more_func);
                    } else {
                        String size = FormatUtils.formatTrashSize(recoveredMem);
                        page.title.setText(context.getString(R.string.common_result_phone_boost_size, size));
                        float percent = extras.getFloat("extra_boost_released_percent", 0.f);
                        // A zero or negative percent leaves the subtitle as the layout had it.
                        if (percent > 0) {
                            page.subTitle.setText(context.getString(R.string.common_result_phone_boost_percent, percent));
                        }
                    }
                }
                break;
            // Cooling result: with hot apps, a 60 second CoolingTimer is stored on the page and
            // counts down in the title; otherwise a fixed message is shown. The fan icon is set
            // either way.
            case 6:
                page.iceMountain.setVisibility(View.VISIBLE);
                int hotCount = extras.getInt("extra_hot_count", 0);
                if (hotCount > 0) {
                    page.timer = page.new CoolingTimer();
                    page.timer.start();
                    page.subTitle.setText(R.string.common_result_cooling_wait);
                } else {
                    page.title.setText(R.string.common_result_cooling_project);
                    page.subTitle.setText(R.string.common_result_more_func);
                }
                page.finishIcon.setImageResource(R.drawable.result_cooling_fans_icon);
                break;
            // 17 and 18 share the safety text.
            case 17:
            case 18:

                page.title.setText(R.string.safety_adware_safe_title);
                page.subTitle.setText(R.string.safety_adware_safe_content);
                break;
            case 16:
                page.title.setText(R.string.common_result_the_power_saving_effect_has_reached_the_best);
                page.subTitle.setText(R.string.common_result_more_func);
                break;
            case 7:
                String optimizeTitle;
                long optimizeSize = extras.getLong("extra_deep_clean_trash_size", 0);
                String optimizeCleanSize;
                String optimizeCleanSizeUnit;
                // Under 1 GiB (1073741824 bytes) the size is whole megabytes by integer division,
                // e.g. 524288000 / 1048576 = 500 MB; from 1 GiB up SizeFormatter gives the GB
                // figure.
                if (optimizeSize < (1024 * 1024 * 1024)) {
                    long number_tem = 1024 * 1024;
                    optimizeCleanSize = "" + optimizeSize / number_tem;
                    optimizeCleanSizeUnit = "MB";
                } else {
                    optimizeCleanSize = SizeFormatter.formatGb(optimizeSize);
                    optimizeCleanSizeUnit = "GB";
                }

                // The sign selects the title: positive reports the size, zero says nothing needs
                // optimising, negative says there is no space.
                if (optimizeSize > 0) {
                    optimizeTitle = context.getString(R.string.common_result_optimize_deeply_done, optimizeCleanSize,
                            optimizeCleanSizeUnit);
                    page.title.setText(optimizeTitle);
                } else if (optimizeSize == 0) {
                    page.title.setText(context.getString(R.string.common_result_no_need_optimize_deeply));
                } else {
                    page.title.setText(context.getString(R.string.common_result_no_space_deeply));
                }
                page.subTitle.setText(R.string.common_result_more_func);
                break;
            // The group count and formatted trash size fill the title only when at least one
            // duplicate group was cleaned.
            case 14:
                int countLong = extras.getInt("extra_repeat_file_group", 0);
                long cleanZallaTiaLong = extras.getLong("extra_repeat_file_trash_size", 0);
                if (countLong > 0) {
                    String cleanPhotoDes = context.getString(R.string.repeat_trash_cleaned_size, countLong,
                            TimeFormatter
                                    .formatSize(cleanZallaTiaLong));
                    page.title.setText(cleanPhotoDes);
                } else {
                    page.title.setText(R.string.repeat_trash_empty);
                }
                page.subTitle.setText(R.string.common_result_more_func);
                break;
            case 15:
                // containsKey separates a missing count, shown as a plain cleaned message, from an
                // explicit zero, shown as the installation package message.
                if (extras.containsKey("extra_install_pkg_delete_count")) {
                    int count = extras.getInt("extra_install_pkg_delete_count", 0);
                    long size = extras.getLong("extra_install_pkg_delete_size", 0);
                    if (count == 0) {
                        page.title.setText(context.getString(R.string.common_result_cleaned_installation_package));
                    } else {
                        page.title.setText(context.getString(R.string.install_pkg_delete_count, "" + count,
                                "" + SizeFormatter.formatSize(size)));
                    }
                } else {
                    page.title.setText(context.getString(R.string.common_result_cleaned));
                }
                page.subTitle.setText(R.string.common_result_more_func);
                break;
            default:
                break;
        }
    }
}
