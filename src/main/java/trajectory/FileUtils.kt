package trajectory

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.core.AppProvider
import settings.SettingExtended

/**
 * 巡查轨迹点存储
 *
 * 每个定位点一行：name 为点 id，key 为巡查 id，value 为 sysId，description 为定位点 json，
 * updateTime 为记录时间，checked 表示已上报，enabled 表示已纠偏
 */
object FileUtils {
    /**
     * Opened on first use with the application context; one helper for the process.
     */
    val store: TrajectoryStore by lazy { TrajectoryStore(AppProvider.application) }
}

class TrajectoryStore(context: Context) :
    SQLiteOpenHelper(context, "ecloud_inspect_trajectory.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "create table trajectory(name TEXT not null primary key, inspectId TEXT not null, " +
                    "sysId TEXT, point TEXT, updateTime INTEGER not null, " +
                    "uploaded INTEGER not null default 0, rectified INTEGER not null default 0)"
        )
        // The per-inspection queries and the delete filter by inspectId, hence the index.
        db.execSQL("create index trajectory_inspect on trajectory(inspectId)")
    }

    /**
     * Schema version is 1; changing the table needs a higher version and its steps here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insertPoint(point: SettingExtended) {
        // A point with an existing name replaces that row, flags included.
        writableDatabase.insertWithOnConflict(
            "trajectory", null, point.toValues(), SQLiteDatabase.CONFLICT_REPLACE
        )
        // Of the writes here only inserts notify observers; updatePoint and deletePoints do not.
        repository.TrajectoryRepository.changed(point.key)
    }

    /**
     * 按 name 更新上报、纠偏状态
     */
    fun updatePoint(point: SettingExtended) {
        // Writes every column, not only the flags; an unknown name updates nothing.
        writableDatabase.update("trajectory", point.toValues(), "name = ?", arrayOf(point.name))
    }

    /**
     * 巡查的全部轨迹点，按记录时间先后
     */
    fun getTrajectoryList(inspectId: String): List<SettingExtended> =
        query("inspectId = ?", arrayOf(inspectId), null)

    fun getNotRectifiedPoints(inspectId: String): List<SettingExtended> =
        query("inspectId = ? and rectified = 0", arrayOf(inspectId), null)

    /**
     * 最新一条轨迹点，没有轨迹时为 null
     */
    fun getNewestPoint(inspectId: String): SettingExtended? =
        query("inspectId = ?", arrayOf(inspectId), "updateTime desc, rowid desc", "1").firstOrNull()

    /**
     * 有未上报轨迹点的巡查 id
     */
    fun getUnUploadInspectIds(sysId: String): List<String> {
        val ids = mutableListOf<String>()
        // Distinct, so each inspection id appears once; rows with null sysId never match.
        readableDatabase.query(
            true, "trajectory", arrayOf("inspectId"), "sysId = ? and uploaded = 0",
            arrayOf(sysId), null, null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0))
            }
        }
        return ids
    }

    fun deletePoints(inspectId: String) {
        writableDatabase.delete("trajectory", "inspectId = ?", arrayOf(inspectId))
    }

    private fun query(
        selection: String,
        args: Array<String>,
        orderBy: String?,
        limit: String? = null
    ): List<SettingExtended> {
        val list = mutableListOf<SettingExtended>()
        readableDatabase.query(
            "trajectory", null, selection, args, null, null,
            orderBy ?: "updateTime, rowid", limit
        ).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(cursor.toPoint())
            }
        }
        return list
    }

    private fun SettingExtended.toValues() = ContentValues().apply {
        put("name", name)
        put("inspectId", key)
        put("sysId", value)
        put("point", description)
        put("updateTime", updateTime)
        put("uploaded", if (checked) 1 else 0)
        put("rectified", if (enabled) 1 else 0)
    }

    private fun Cursor.toPoint() = SettingExtended().also {
        it.name = getString(getColumnIndexOrThrow("name"))
        it.key = getString(getColumnIndexOrThrow("inspectId"))
        it.value = getString(getColumnIndexOrThrow("sysId"))
        it.description = getString(getColumnIndexOrThrow("point"))
        it.updateTime = getLong(getColumnIndexOrThrow("updateTime"))
        // Only 1 reads as true, matching the 0/1 written by toValues.
        it.checked = getInt(getColumnIndexOrThrow("uploaded")) == 1
        it.enabled = getInt(getColumnIndexOrThrow("rectified")) == 1
    }
}
