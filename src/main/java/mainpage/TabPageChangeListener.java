package mainpage;

import androidx.viewpager.widget.ViewPager;

import com.galneto.cleaner.home.MainActivity;

/** Keeps the bottom menu on the tab of the page the pager shows. */
public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final MainActivity activity;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < activity.tabs.size()) {
            activity.checkTabByTag(activity.tabs.get(position).tag);
        }
    }
}
