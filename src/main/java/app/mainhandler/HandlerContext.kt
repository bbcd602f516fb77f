package app.mainhandler

import android.os.Handler

/**
 * The handler that main-thread work is posted to, with its name and whether work already on the
 * handler's thread runs at once.
 */
internal class HandlerContext(val handler: Handler, val name: String?, val invokeImmediately: Boolean)
