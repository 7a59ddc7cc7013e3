/*
 * Binds a price layout to typed fields. The two-argument inflate inflates it detached, checks ten
 * child ids one after another and throws naming the first one missing. On success the constructor
 * stores the root, the ctl_vip_price layout, the frame image and six text views. The
 * three-argument inflate reuses that path and adds the root to the parent on request. The
 * ctl_price_content layout and the Guideline must be present for the checks to pass but are not
 * kept.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.qnqlw.R;

public final class LayoutVipItemPriceBinding implements ViewBinding {

    /**
     * Holds the inflated view itself, cast to ConstraintLayout in inflate; a layout with another
     * root type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPriceActivationPrice;

    @NonNull
    public final TextView tvPriceActivationTime;

    @NonNull
    public final TextView tvPriceContentYuan;

    @NonNull
    public final TextView tvPriceDailyPrice;

    @NonNull
    public final TextView tvPriceOrigin;
    /**
     * Argument order must match the call in inflate: root, ctl_vip_price, frame image, then the
     * text views for tv_freshman_label, tv_price_activation_price, tv_price_activation_time,
     * tv_price_content_yuan, tv_price_daily_price and tv_price_origin.
     */
    public LayoutVipItemPriceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = constraintLayout;
        this.ctlVipPrice = constraintLayout2;
        this.frameImage = imageView;
        this.tvFreshmanLabel = textView;
        this.tvPriceActivationPrice = textView2;
        this.tvPriceActivationTime = textView3;
        this.tvPriceContentYuan = textView4;
        this.tvPriceDailyPrice = textView5;
        this.tvPriceOrigin = textView6;
    }

    @NonNull
    public static LayoutVipItemPriceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.layout_vip_item_price, viewGroup, false);
        // i is set before each lookup, so when the chain stops at a null the throw below reports
        // the id that was missing, e.g. R.id.guide_line when the guideline is absent.
        int i = R.id.ctl_price_content;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.ctl_price_content);
        if (constraintLayout != null) {
            i = R.id.ctl_vip_price;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.ctl_vip_price);
            if (constraintLayout2 != null) {
                i = R.id.frame;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.frame);
                if (imageView != null) {
                    i = R.id.guide_line;
                    // Only checked for presence; the Guideline is not passed on to the
                    // constructor.
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(viewInflate, R.id.guide_line);
                    if (guideline != null) {
                        i = R.id.tv_freshman_label;
                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_freshman_label);
                        if (textView != null) {
                            i = R.id.tv_price_activation_price;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_price_activation_price);
                            if (textView2 != null) {
                                i = R.id.tv_price_activation_time;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_price_activation_time);
                                if (textView3 != null) {
                                    i = R.id.tv_price_content_yuan;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_price_content_yuan);
                                    if (textView4 != null) {
                                        i = R.id.tv_price_daily_price;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_price_daily_price);
                                        if (textView5 != null) {
                                            i = R.id.tv_price_origin;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_price_origin);
                                            if (textView6 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null; the ctl_price_content layout is not
                                                // passed here.
                                                return new LayoutVipItemPriceBinding((ConstraintLayout) viewInflate, constraintLayout2, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here; resolving i to its resource name makes the message
        // identify the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * The inner inflate always creates the view detached; the root is added only afterwards and
     * only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static LayoutVipItemPriceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        LayoutVipItemPriceBinding binding = inflate(layoutInflater, viewGroup);
        if (attachToParent) {
            viewGroup.addView(binding.rootView);
        }
        return binding;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * This and the two fields below are declared after the methods but, like the rest, are set
     * once in the constructor.
     */
    @NonNull
    public final ConstraintLayout ctlVipPrice;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final TextView tvFreshmanLabel;
}
