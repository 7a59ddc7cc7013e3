package provider

import com.chad.library.adapter.base.provider.BaseItemProvider

/** The item provider of a BaseProviderMultiAdapter view type. */
typealias ItemProvider = BaseItemProvider<*>
