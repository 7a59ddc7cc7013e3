/*
 * Binds a payment-method layout to typed fields. The two-argument inflate inflates the layout
 * detached, then looks up thirteen child views by id in a fixed order, one nested check per view,
 * and throws naming the first id it cannot find. Only when every lookup succeeds does it build the
 * binding through the constructor. The three-argument inflate wraps that path and can add the root
 * to the parent afterwards. Only the root, the checkboxes for checkbox_wx and checkbox_zfb, and
 * the four layouts are kept in fields; the other looked-up views must exist but are not stored.
 */
package com.galneto.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.qnqlw.R;

public final class LayoutVipItemPayWayBinding implements ViewBinding {

    /**
     * Set from the inflated view cast to ConstraintLayout, so a layout whose root is any other
     * view type fails with ClassCastException inside inflate.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox wxCheckBox;

    @NonNull
    public final CheckBox zfbCheckBox;
    /**
     * Parameters are positional: the root, then the two checkboxes, then the layouts found for
     * ctl_cb_group, ctl_wx, ctl_zfb and ctl_zfb_only in that order; swapping arguments of the same
     * type compiles but binds the wrong views.
     */
    public LayoutVipItemPayWayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5) {
        this.rootView = constraintLayout;
        this.wxCheckBox = checkBox;
        this.zfbCheckBox = checkBox2;
        this.ctlCbGroup = constraintLayout2;
        this.ctlWx = constraintLayout3;
        this.ctlZfb = constraintLayout4;
        this.ctlZfbOnly = constraintLayout5;
    }

    @NonNull
    public static LayoutVipItemPayWayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false lets the inflater build the root's layout
        // params from that parent without adding it; with a null parent no parent-derived params
        // are applied.
        View viewInflate = layoutInflater.inflate(R.layout.layout_vip_item_pay_way, viewGroup, false);
        // i always holds the id currently being looked up, so when a check fails and control falls
        // through to the throw, the message names that id; for example, if checkbox_zfb is absent,
        // i was last set to R.id.checkbox_zfb.
        int i = R.id.checkbox_wx;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.checkbox_wx);
        if (checkBox != null) {
            i = R.id.checkbox_zfb;
            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.checkbox_zfb);
            if (checkBox2 != null) {
                i = R.id.checkbox_zfb_only;
                CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(viewInflate, R.id.checkbox_zfb_only);
                if (checkBox3 != null) {
                    i = R.id.ctl_cb_group;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.ctl_cb_group);
                    if (constraintLayout != null) {
                        i = R.id.ctl_wx;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.ctl_wx);
                        if (constraintLayout2 != null) {
                            i = R.id.ctl_zfb;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.ctl_zfb);
                            if (constraintLayout3 != null) {
                                i = R.id.ctl_zfb_only;
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.ctl_zfb_only);
                                if (constraintLayout4 != null) {
                                    i = R.id.iv_icon_wx;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_icon_wx);
                                    if (imageView != null) {
                                        i = R.id.iv_icon_zfb;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_icon_zfb);
                                        if (imageView2 != null) {
                                            i = R.id.iv_icon_zfb_only;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_icon_zfb_only);
                                            if (imageView3 != null) {
                                                i = R.id.tv_wx;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_wx);
                                                if (textView != null) {
                                                    i = R.id.tv_zfb;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_zfb);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_zfb_only;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_zfb_only);
                                                        if (textView3 != null) {
                                                            return new LayoutVipItemPayWayBinding((ConstraintLayout) viewInflate, checkBox, checkBox2, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4);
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
                }
            }
        }
        // getResourceName turns the int id into its full resource name, so the message identifies
        // the missing view by name instead of a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Attaching is a separate addView after the binding is complete, so a missing child throws
     * before anything is added to the parent.
     */
    @NonNull
    public static LayoutVipItemPayWayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        LayoutVipItemPayWayBinding binding = inflate(layoutInflater, viewGroup);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
            // NullPointerException.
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
     * This and the three fields below hold the ctl_cb_group, ctl_wx, ctl_zfb and ctl_zfb_only
     * layouts; though declared after the methods, they are final and set once in the constructor.
     */
    @NonNull
    public final ConstraintLayout ctlCbGroup;

    @NonNull
    public final ConstraintLayout ctlWx;

    @NonNull
    public final ConstraintLayout ctlZfb;

    @NonNull
    public final ConstraintLayout ctlZfbOnly;
}
