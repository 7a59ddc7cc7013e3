/*
 * Fragment base that, once its view exists, points the shared LauncherRegistry at the host
 * MainActivity's result launcher, or sets it to null when hosted by any other activity.
 */
package com.galneto.cleaner.application

import android.os.Bundle
import android.view.View
import com.galneto.cleaner.home.MainActivity
import com.talrobex.framework.base.BaseFragment
import launch.LauncherRegistry
import navigation.ActivityStarter

open class BaseAppFragment : BaseFragment(), ActivityStarter{

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LauncherRegistry.launcher =   (requireActivity() as? MainActivity)?.resultLauncher

    }
}
