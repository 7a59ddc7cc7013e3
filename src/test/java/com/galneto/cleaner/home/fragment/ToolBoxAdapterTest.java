package com.galneto.cleaner.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.qnqlw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.home.click.ToolBoxItem;
import kotlin.Unit;

/** A tap on a hot-tools tile of the tool box tab runs that tile's action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolBoxAdapterTest {

    @Test
    public void tileShowsItsTitleAndRunsItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        int[] runs = {0, 0};
        ToolBoxAdapter adapter = new ToolBoxAdapter(Arrays.asList(
                new ToolBoxItem("充电保护", R.drawable.icon_tool_box_option_charge, () -> {
                    runs[0]++;
                    return Unit.INSTANCE;
                }),
                new ToolBoxItem("周公解梦", R.drawable.icon_tools_lunar_zhougong, () -> {
                    runs[1]++;
                    return Unit.INSTANCE;
                })));
        FrameLayout parent = new FrameLayout(app);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();

        assertEquals("周公解梦", ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, runs[0]);
        assertEquals(1, runs[1]);
    }
}
