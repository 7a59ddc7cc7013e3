package com.talrobex.framework.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; the pages use the plain Fragment lifecycle.
 */
public class BaseFragment extends Fragment {
}
