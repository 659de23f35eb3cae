package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    /** Puts [text] on the system clipboard as plain text. */
    @JvmStatic
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "text" is only the clip's label; setting the primary clip replaces whatever the
        // clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
