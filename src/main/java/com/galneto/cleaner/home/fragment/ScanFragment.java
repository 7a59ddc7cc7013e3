package com.galneto.cleaner.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.cleaner.databinding.FragmentScanBinding;
import com.galneto.qnqlw.R;

import app.adware.ClickDispatcher;
import feature.ScanConfig.ScanSettings;
import scan.ScanResult;
import stats.Analytics;

/**
 * The home page's safety-scan panel: the waves while scanning, then the count of risks found
 * (ObserverDispatcher) and a button to the details (ClickDispatcher case 12).
 */
public class ScanFragment extends Fragment {
    public FragmentScanBinding binding;
    public final ScanSettings scanner = ScanSettings.INSTANCE;
    public ScanViewModel viewModel;

    public static void trackEvent(String event) {
        Analytics.getInstance().onEvent("scan", event);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 12));
        return binding.getRoot();
    }

    public void updateResultCount(int count) {
        binding.resultTitle.setText(getString(R.string.scan_result, count));
    }

    /** The last safety-scan result the panel shows. */
    public static class ScanViewModel extends ViewModel {
        public ScanResult lastResult;
    }
}
