package vipadapter

import android.view.View
import com.galneto.cleaner.business.vip.ui.activity.adapter.VipIntroMenu1Adapter

/**
 * Click on a price card of the style-1 VIP list (type 0): the card becomes the only selected
 * price, the pay-way row learns the choice, and the page hears of it.
 */
class ItemClickListener(
    private val holder: VipIntroMenu1Adapter.VH,
    private val adapter: VipIntroMenu1Adapter,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val position = holder.bindingAdapterPosition
                if (position == -1) return
                val list = adapter.vipIntroMenuList
                val price = list.getOrNull(position)?.vipPriceInfo ?: return
                for (item in list) {
                    item.vipPriceInfo?.isSelected = false
                }
                price.isSelected = true
                // The pay-way row (the last one) carries the chosen price.
                list.lastOrNull()?.selectedPriceInfo = price
                adapter.notifyDataSetChanged()
                adapter.priceClickListener?.invoke(price, position)
            }
        }
    }
}
