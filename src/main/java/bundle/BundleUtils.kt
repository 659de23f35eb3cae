package bundle

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleUtils {

    /** A Bundle holding the given key/value pairs. */
    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /**
     * Gives the same result as createBundle; both are static for Java callers.
     */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = createBundle(*pairs)
}
