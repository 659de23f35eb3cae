package activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A [ResultContract] that launches the given [Intent] as is and wraps the result code
 * and returned data in an [ActivityResult].
 */
class StartActivityContract : ResultContract<Intent, ActivityResult>() {

    /**
     * The given intent is launched unchanged, and context is unused.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * The result code and data pass through without any interpretation.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object {

    }
}
