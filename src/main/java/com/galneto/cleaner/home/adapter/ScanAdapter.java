package com.galneto.cleaner.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ScanAdapter extends FragmentStateAdapter {
    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    /**
     * Protected, so only subclasses or classes in this package can construct it. The base adapter
     * takes its fragment manager and lifecycle from the given fragment.
     */
    protected ScanAdapter(Fragment fragment) {
        super(fragment);
    }
}
