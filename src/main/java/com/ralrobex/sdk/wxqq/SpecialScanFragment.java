package com.ralrobex.sdk.wxqq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrobex.sdk.R;

/**
 * Scanning screen of a special clean: the size found so far in large type, with its unit beside
 * it. The hosting {@link ScanController} is its controller.
 */
public class SpecialScanFragment extends Fragment {

    public ScanController controller;
    public TextView sizeText;
    public TextView unitText;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        controller = (ScanController) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vq_fragment_special_scan, container, false);
        sizeText = view.findViewById(R.id.tv_scan_size);
        unitText = view.findViewById(R.id.tv_scan_unit);
        return view;
    }

    @Override
    public void onDestroyView() {
        sizeText = null;
        unitText = null;
        super.onDestroyView();
    }
}
