package account.sync

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * 同步适配器所需的内容提供者(SyncAccountManager.authority)：系统只为有提供者的authority执行同步，
 * 同步本身只用来唤醒保活服务，不存放数据
 */
class SyncProvider : ContentProvider() {
    /**
     * Returns true so the provider counts as loaded. It stores nothing: queries return null and
     * writes affect zero rows.
     */
    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
