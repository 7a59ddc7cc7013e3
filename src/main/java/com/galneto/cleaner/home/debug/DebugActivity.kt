/*
 * Shows a debug screen that lists six fixed text labels in a RecyclerView and runs an action when
 * a row is tapped. MyAdapter binds each label and passes the tapped position to the callback built
 * in initData. That callback posts events on EventBus, shows a toast, or starts another activity.
 * createViewBinding and initData must agree on the binding type, because initData casts
 * viewBinding back to ActivityDebugBinding.
 */
package com.galneto.cleaner.home.debug

import android.content.Intent
import com.galneto.cleaner.home.AdTestActivity
import com.talrobex.newad.NewAdTestActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.GuestAccountEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.common.CoroutineUtils
import com.galneto.cleaner.application.BaseAppActivity
import com.galneto.cleaner.business.clean.ApplyPermissionActivity
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.databinding.ActivityDebugBinding
import com.galneto.cleaner.databinding.RcvItemDebugBinding
import com.galneto.cleaner.home.MainActivity
import com.galneto.cleaner.home.clean.StorageCleanActivity
import collection.CollectionUtils
import task.EventBus
import analytics.StartupTask as LoginEvent
import logout.LogoutEvent
import toast.ToastUtil

class DebugActivity : BaseAppActivity<ViewBinding>() {

    companion object {}

    override fun createViewBinding(): ViewBinding {
        return ActivityDebugBinding.inflate(layoutInflater)
    }

    override fun initViews() {

    }

    override fun initData() {
        setupImmersiveMode()

        val items = listOf(
            "成为游客账户(非会员)",
            "成为游客账户(会员)",
            "退出登录",
            "进入清理存储页面",
            "广告测试",
            "新广告测试"
        )

        // This cast holds only while createViewBinding returns an ActivityDebugBinding; changing
        // one without the other throws ClassCastException when the screen opens.
        val binding = viewBinding as ActivityDebugBinding

        val recyclerView = binding.recyclerView

        recyclerView.layoutManager = LinearLayoutManager(this)

        // Branches key on the adapter position, so each case must match the index of its label in
        // items; reordering or inserting labels changes which action runs. The else branch runs
        // only for positions past the labels.
        recyclerView.adapter = MyAdapter(items) { position ->
            when (position) {
                0 -> {
                    // A null user value skips the post. The event with a null first argument is
                    // posted only when a user exists whose nickname is not "游客" and whose id is
                    // "0". The toast shows in every case.
                    val value = UserSession.Holder.instance.userLiveData.value
                    if (value != null && value.nickname != "游客" && value.id == "0") {
                        EventBus.post(GuestAccountEvent(null, 9))
                    }
                    ToastUtil.show("成为游客账户(非会员)")
                }

                1 -> {
                    // When a user value exists, LogoutEvent is posted before the
                    // GuestAccountEvent, so bus subscribers see the logout first. The guest event,
                    // carrying a new CollectionUtils, is posted either way.
                    if (UserSession.Holder.instance.userLiveData.value != null) {
                        EventBus.post(LogoutEvent.instance)
                    }
                    EventBus.post(GuestAccountEvent(CollectionUtils(), 9))
                    ToastUtil.show("成为游客账户(会员)")
                }
                2 -> {
                    EventBus.post(LoginEvent.userTask)
                    ToastUtil.show("退出登录")
                }
                3 -> {
                    // The outer intent uses CoroutineUtils.appInstance as its context and carries
                    // two nested intents: the StorageCleanActivity intent under "extra_key_jump"
                    // and the MainActivity intent under "extra_key_jump_back".
                    this@DebugActivity.startActivity(Intent(CoroutineUtils.appInstance, ApplyPermissionActivity::class.java).putExtra("extra_key_jump", StorageCleanActivity.createIntent(this@DebugActivity)).putExtra("extra_key_jump_back", MainActivity.newIntent()))
                    ToastUtil.show("进入清理存储页面")
                }
                4 -> startActivity(Intent(this@DebugActivity, AdTestActivity::class.java))
                5 -> startActivity(Intent(this@DebugActivity, NewAdTestActivity::class.java))
                else -> {
                    ToastUtil.show("点击了其他")
                }
            }
        }
    }


    /**
     * Being inner, each adapter holds a reference to its DebugActivity.
     */
    inner class MyAdapter(
        private val items: List<String>,
        private val onItemClick: (Int) -> Unit  // 点击回调
    ) : RecyclerView.Adapter<MyAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: RcvItemDebugBinding) :
            RecyclerView.ViewHolder(binding.getRootLayout())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = RcvItemDebugBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Every bind replaces the row's click listener, and the listener captures the position
            // at bind time. This stays correct because the adapter offers no way to change items
            // after construction.
            holder.binding.debugText.text = items[position]
            holder.binding.debugText.setOnClickListener {
                onItemClick(position)
            }
        }

        /**
         * One row per label, so positions run from 0 to items.size - 1.
         */
        override fun getItemCount(): Int = items.size
    }

}
