package com.galneto.cleaner.business.vip.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiService
import app.adware.ActionClickListener
import app.callbacks.RouteClickListener
import com.galneto.cleaner.business.vip.bean.VipPaidHistoryBean
import com.galneto.cleaner.business.vip.util.SimpleAdapter
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.databinding.ActivityVipPaidHistoryBinding
import com.galneto.cleaner.databinding.ItemVipPaidHistoryBinding
import com.galneto.qnqlw.R
import com.talrobex.framework.base.BaseFrameActivity
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The user's paid VIP orders as the app's server keeps them. A tap on a row copies its order
 * number; when loading fails, a tap on the empty text tries again.
 */
class VipPaidHistoryActivity : BaseFrameActivity() {

    lateinit var binding: ActivityVipPaidHistoryBinding
    private lateinit var adapter: HistoryAdapter

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        binding = ActivityVipPaidHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.naviBar.setTitle(getString(R.string.vip_paid_history_title))
        adapter = HistoryAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.tvEmpty.setOnClickListener(RouteClickListener(this, 5))
        loadPaidHistory()
    }

    fun loadPaidHistory() {
        lifecycleScope.launch {
            val session = UserSession.Holder.instance
            val list = try {
                ApiService().fetchPaidHistory(session.userId, session.token)
            } catch (e: Exception) {
                Logger.debug("VipPaidHistory", "load failed: ${e.message}")
                emptyList()
            }
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    class HistoryAdapter(context: Context) : SimpleAdapter<ItemVipPaidHistoryBinding, VipPaidHistoryBean>(context) {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemVipPaidHistoryBinding =
            ItemVipPaidHistoryBinding.inflate(inflater, parent, false)

        override fun bindItem(context: Context, binding: ItemVipPaidHistoryBinding, item: VipPaidHistoryBean) {
            binding.tvOrderNumber.text = item.orderNumber
            binding.tvTime.text = item.time
            binding.tvPrice.text = "¥${item.price}"
            binding.tvStatus.setText(
                if (item.status == 1) R.string.vip_paid_history_status_paid else R.string.vip_paid_history_status_unpaid
            )
            binding.root.setOnClickListener(ActionClickListener(item, 2))
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
