package trajectory

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.core.AppProvider
import settings.Setting

/**
 * 纠偏后的轨迹点存储
 *
 * 每个点一行：name 为点 id，key 为巡查 id，value 为 sysId，description 为经纬度 json
 */
class RectifiedPointDao(context: Context) :
    SQLiteOpenHelper(context, "ecloud_inspect_rectified.db", null, 1) {

    companion object {
        private val instance: RectifiedPointDao by lazy { RectifiedPointDao(AppProvider.application) }

        @JvmStatic
        fun getDao(): RectifiedPointDao = instance
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "create table rectified(name TEXT not null primary key, inspectId TEXT not null, " +
                    "sysId TEXT, point TEXT, updateTime INTEGER not null)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insert(point: Setting) {
        val values = ContentValues().apply {
            put("name", point.name)
            put("inspectId", point.key)
            put("sysId", point.value)
            put("point", point.description)
            put("updateTime", point.updateTime)
        }
        writableDatabase.insertWithOnConflict("rectified", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        repository.SettingRepository.getInstance().changed(point.key)
    }

    fun getByInspectId(inspectId: String): List<Setting> {
        val list = mutableListOf<Setting>()
        readableDatabase.query(
            "rectified", arrayOf("name", "inspectId", "sysId", "point", "updateTime"), "inspectId = ?",
            arrayOf(inspectId), null, null, "updateTime, rowid"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(Setting().apply {
                    name = cursor.getString(0)
                    key = cursor.getString(1)
                    value = cursor.getString(2)
                    description = cursor.getString(3)
                    updateTime = cursor.getLong(4)
                })
            }
        }
        return list
    }

    fun deleteByInspectId(inspectId: String) {
        writableDatabase.delete("rectified", "inspectId = ?", arrayOf(inspectId))
    }
}
