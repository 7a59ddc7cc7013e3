package list

import trash.LayoutProvider

/**
 * Content of a tree-list row that only supplies its layout.
 */
abstract class BaseLayoutItem : LayoutProvider {
    abstract override fun getLayoutId(): Int
}
