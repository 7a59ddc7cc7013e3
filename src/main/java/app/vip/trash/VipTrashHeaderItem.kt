/*
 * List item whose only behaviour is to supply the item_vip_trash_header layout id.
 */
package app.vip.trash

import com.galneto.qnqlw.R
import list.BaseLayoutItem

class VipTrashHeaderItem : BaseLayoutItem() {
    override fun getLayoutId(): Int {
        return R.layout.item_vip_trash_header
    }
}
