package com.galneto.cleaner.business.vip.ui.activity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.vip.data.entity.VipPriceInfo;
import com.galneto.cleaner.databinding.LayoutVipItemPayWayBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.vip3.VipIntroMenuData;

/** The style-1 VIP list: choosing a plan and a pay channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipIntroMenu1AdapterTest {

    private final List<VipIntroMenuData> items = new ArrayList<>();
    private VipIntroMenu1Adapter adapter;
    private RecyclerView list;
    private VipPriceInfo chosen;
    private int chosenPosition = -1;
    private Boolean channelIsAlipay;

    private static VipPriceInfo price(int id, boolean subscribe, int day) {
        return new VipPriceInfo(id, "连续包月", "0.01", "25", "0.8", "首月", false, false, subscribe, day, false);
    }

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        VipPriceInfo month = price(1, true, 30);
        month.setSelected(true);
        items.add(new VipIntroMenuData(0, null, null, null));
        items.add(new VipIntroMenuData(1, month, null, null));
        items.add(new VipIntroMenuData(1, price(2, false, 365), null, null));
        items.add(new VipIntroMenuData(2, null, null, month));
        adapter = new VipIntroMenu1Adapter(activity, items, activity);
        adapter.setPriceClickListener((info, position) -> {
            chosen = info;
            chosenPosition = position;
            return kotlin.Unit.INSTANCE;
        });
        adapter.setCheckedCallback(alipay -> {
            channelIsAlipay = alipay;
            return kotlin.Unit.INSTANCE;
        });
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(1080, 4000));
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void tappingAPriceMakesItTheOnlySelectedPlan() {
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        VipPriceInfo year = items.get(2).getVipPriceInfo();
        assertSame(year, chosen);
        assertEquals(2, chosenPosition);
        assertTrue(year.isSelected());
        assertFalse(items.get(1).getVipPriceInfo().isSelected());
        // The pay-way row carries the chosen plan.
        assertSame(year, items.get(3).getSelectedPriceInfo());
    }

    @Test
    public void payWayBoxesPickTheChannel() {
        LayoutVipItemPayWayBinding payWay =
                ((VipIntroMenu1Adapter.PayWayVH) list.findViewHolderForAdapterPosition(3)).getPayWayBinding();
        // WeChat is ticked when the row is shown; tapping the Alipay row switches to Alipay only.
        assertTrue(payWay.wxCheckBox.isChecked());
        payWay.ctlZfb.performClick();
        assertTrue(payWay.zfbCheckBox.isChecked());
        assertFalse(payWay.wxCheckBox.isChecked());
        assertEquals(Boolean.TRUE, channelIsAlipay);
        payWay.ctlWx.performClick();
        assertEquals(Boolean.FALSE, channelIsAlipay);
    }
}
