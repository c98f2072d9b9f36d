package com.velvatra.filexplorer.files

import android.os.Handler

/**
 * Runs blocks on the thread of [handler] (for [MainThreadHandler], the main thread).
 */
class HandlerWrapper(val handler: Handler) {
    fun dispatch(block: Runnable) {
        if (!handler.post(block)) {
            throw IllegalStateException("The handler's looper has quit; $block was not run")
        }
    }

    fun isDispatchNeeded(): Boolean = handler.looper.thread !== Thread.currentThread()

    override fun toString(): String = "HandlerWrapper[$handler]"
}
