/*
 * Wraps a Kotlin lambda as a QTCallback, passing each result and error pair to it unchanged.
 */
package fm.qingting.open.player.api

import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.callbacks.QTCallback

internal class CallbackAdapter<T>(private val callback: (T?, QTException?) -> Unit) : QTCallback<T> {

    override fun done(result: T?, error: QTException?) {
        callback.invoke(result, error)
    }
}
