package com.galneto.cleaner.business.clean

import task.TaskFinisher

/**
 * Action handed to the VIP check. Invoking it with a null callBack throws NullPointerException.
 */
class CategoryCallbackInvoker2(private val callBack: TaskFinisher?) : () -> Unit {
    override fun invoke() {
        callBack!!.finishTask()
    }
}
