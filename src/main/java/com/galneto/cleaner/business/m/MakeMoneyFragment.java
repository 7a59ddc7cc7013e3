package com.galneto.cleaner.business.m;

import androidx.fragment.app.Fragment;

/**
 * The "make money" tab. Only its default value is read by other code.
 */
public class MakeMoneyFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
}
