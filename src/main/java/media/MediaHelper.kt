package media

import android.content.Context
import cn.jzvd.JZUtils

/**
 * 预览播放前的准备：清掉该视频上次记录的播放进度，预览总是从头播放
 */
object MediaHelper {

    @JvmStatic
    fun prepare(context: Context, path: String) {
        // With no saved progress for this path, playback starts from the beginning.
        JZUtils.clearSavedProgress(context, path)
    }
}
