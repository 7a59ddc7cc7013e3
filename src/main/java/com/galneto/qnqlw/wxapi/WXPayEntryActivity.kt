package com.galneto.qnqlw.wxapi

import com.galneto.cleaner.wxapi.BaseWXPayEntryActivity

/**
 * WeChat's pay SDK opens <package>.wxapi.WXPayEntryActivity with the pay result.
 */
class WXPayEntryActivity : BaseWXPayEntryActivity()
