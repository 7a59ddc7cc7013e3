/*
 * Feedback web screen that titles its header from an intent extra and builds the launch intent
 * carrying a feedback page URL. createIntent collects device and app details from Global and Build
 * and puts them into the query string. It passes the string through ServerUrls.local and stores
 * the result under "url". The title goes under "feed_title", which initViews later reads.
 */
package com.galneto.cleaner.business.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import app.common.CoroutineUtils
import com.galneto.qnqlw.R
import com.talrobex.function.feed.FeedBackWebActivity
import core.Global
import net.config.ServerUrls
import java.net.URLEncoder

class FeedBackActivity : FeedBackWebActivity() {
    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)
        val findViewById = findViewById<TextView>(R.id.ll_return)
        // A null or empty title extra falls back to the feedback string resource, so a screen
        // opened without createIntent still shows a title.
        findViewById?.text = intent.getStringExtra("feed_title").let {
            if (it.isNullOrEmpty()) {
                CoroutineUtils.appInstance.getString(R.string.feedback)
            } else {
                it
            }
        }
    }

    companion object {
        fun createIntent(feedTitle: String): Intent {
            val intent = Intent(CoroutineUtils.appInstance, FeedBackActivity::class.java)
            intent.putExtra("From", 1)
            // Values that may hold spaces or symbols are URL-encoded so they cannot break the
            // query string.
            val mid = URLEncoder.encode(Global.deviceInfo.getMid())
            val m2 = Global.deviceInfo.getM2()
            val appVer = Global.appInfo.versionCode
            val pid = URLEncoder.encode(Global.appInfo.channel)
            val os = URLEncoder.encode(Build.VERSION.RELEASE)
            val instDate = URLEncoder.encode("")
            val brand = URLEncoder.encode(Build.BRAND)
            intent.putExtra(
                "url",
                ServerUrls.local("http://feedback.example/service/wap.html?from=mznqlds&mid=" + mid + "&app=qnqlw&m2=" + m2 +
                    "&appver=" + appVer + "&pid=" + pid + "&os=" + os + "&instdate=" + instDate + "&brand=" + brand +
                    "&model=" + URLEncoder.encode(Build.MODEL) + "&gpu=" + URLEncoder.encode("") +
                    "&screen_resolution=" + URLEncoder.encode("") + "&cpu_hd=" + URLEncoder.encode(""))
            )
            intent.putExtra("feed_title", feedTitle)
            return intent
        }
    }
}
