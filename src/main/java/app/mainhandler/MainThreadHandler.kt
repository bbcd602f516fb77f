/*
 * Creates Android Handlers for a Looper, giving an asynchronous handler when async is true. On API
 * 28 and up it calls Handler.createAsync reflectively. Below that it uses the hidden constructor
 * taking a Looper, a Callback and a boolean. It falls back to a plain Handler when that
 * constructor is missing or async is false. The object's initializer builds a HandlerContext on
 * the main looper with such an asynchronous handler.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread handler context; a failure here is ignored.
        runCatching {
            HandlerContext(createHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean) : Handler {
        if (async) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // createAsync is a static method, which is why invoke gets a null receiver.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else {
                val constructor: Constructor<Handler>
                try {
                    constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                } catch (ignored: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    return Handler(looper)
                }
                constructor.newInstance(looper, null, true)
            }
        }
        return Handler(looper)
    }
}
