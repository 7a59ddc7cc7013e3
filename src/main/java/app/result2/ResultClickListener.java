/*
 * Handles clicks for two unrelated views, chosen by kind. A nonzero kind toggles a photo in the
 * image cleaner list and redraws its checkmark. Kind 0 is the result page's suggestion button,
 * which logs the click and opens the suggested feature. The three Object fields hold different
 * types for each kind and are cast in onClick, so the constructor arguments must match the kind,
 * or a ClassCastException is thrown.
 */
package app.result2;

import android.content.Intent;
import android.view.View;

import logging.Logger;

import com.sdk.clean.R;
import com.sdk.clean.databinding.ItemImageCleanerContentBinding;
import com.sdk.clean.view.adapter.ImageCleanerAdapter;

import stats.Analytics;

import photoclean.PhotoCleanManager;

import mobilesmart.sdk.api.PhotoImageData;

import vip.VipEnvironment;

public final class ResultClickListener implements View.OnClickListener {
    /**
     * 0 marks the suggestion button built by ResultPage.showSuggestion; any other value marks an
     * image cleaner item.
     */
    public final int kind;
    public final Object subject;
    public final Object detail;
    public final Object target;

    public ResultClickListener(Object subject, Object detail, Object target, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.detail = detail;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            PhotoImageData item = (PhotoImageData) this.subject;
            ItemImageCleanerContentBinding binding = (ItemImageCleanerContentBinding) this.detail;
            ImageCleanerAdapter adapter = (ImageCleanerAdapter) this.target;
            PhotoCleanManager manager = PhotoCleanManager.getInstance();
            // Flips the selection through the manager; the branch below then reads item.isSelected
            // after this call to choose the checkmark icon and overlay visibility.
            manager.selectItem(item, !item.isSelected);
            if (item.isSelected) {
                binding.checkmark.setImageResource(R.drawable.icon_image_selected);
                binding.imageViewFloat.setVisibility(View.VISIBLE);
            } else {
                binding.checkmark.setImageResource(R.drawable.icon_image_unselect);
                binding.imageViewFloat.setVisibility(View.INVISIBLE);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        ResultPage page = (ResultPage) this.subject;
        String analyticKey = (String) this.detail;
        Intent intent = (Intent) this.target;

        // For key "photo" the event value is "result_guide_click_[photo]".
        Analytics.getInstance().logEvent("result_guide", String.format("result_guide_click_[%s]", analyticKey));
        Logger.log("fzp","suggestUi: " + analyticKey);
        // The duplicate files, wechat, all_clean and virus keys open only through the VIP check,
        // with StartActivityAction as its callback; any other key starts the intent at once and
        // finishes the result activity.
        switch (analyticKey) {
            case "duplicaate_files": // 重复文件
            case "wechat": // wx
            case "all_clean": // 全部清理
            case "virus": // 病毒查杀
                VipEnvironment.INSTANCE.checkVipThenDo(page.context, "", true, null,
                        "reward_unlock_vip", "", null, new StartActivityAction(page, intent));
                return;
        }
        page.context.startActivity(intent);
        page.activity.finish();

    }
}
