package activity.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<in I, out O> {
    /**
     * @param context The [Context] used to build the intent.
     * @param input   An input specific to this contract implementation.
     * @return the [Intent] to launch for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Converts a result code and the returned [Intent] to `O`.
     *
     * @param resultCode the result code.
     * @param intent     the returned data, if any.
     * @return O object decoded from the resultCode and intent.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Optional result that can be supplied directly; returns null by default.
     *
     * @return null or a non-null [SynchronousResult].
     */
    open fun getSynchronousResult(
        context: Context, input: I
    ): SynchronousResult<@UnsafeVariance O>? {
        // Null means no result is available without launching the intent from createIntent.
        return null
    }

    /**
     * The internal constructor keeps creation within this module.
     */
    class SynchronousResult<T> internal constructor(private val value: T) {

        fun getValue() = value

    }
}
