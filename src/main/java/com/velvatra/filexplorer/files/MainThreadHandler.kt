/*
 * Builds an asynchronous main-looper Handler once, during object initialization, and wraps it in
 * HandlerWrapper. createHandler uses Handler.createAsync through reflection on API 28 and above.
 * Below that it uses the three-argument constructor with async set to true, and falls back to a
 * plain Handler if that constructor is missing.
 */
package com.velvatra.filexplorer.files

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    private val handler: HandlerWrapper?

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(
                    looper, null, true
                )
            } catch (unused: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    init {
        // Any Throwable, including reflection failures on API 28 and above, leaves handler null
        // instead of failing object initialization.
        handler = try {
            HandlerWrapper(createHandler(Looper.getMainLooper()))
        } catch (unused: Throwable) {
            null
        }
    }
}
