/*
 * Stores captured request records as Parcel-marshalled blobs in one SQLite table keyed by id.
 * insert adds rows, updateDurationData later fills a row's durationData blob, and loadAll reads
 * rows newest first. It unmarshals each data blob and attaches the duration blob when one exists.
 * Once a load parses 500 or more records, the table is cleared after they are collected.
 */
package request.cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.telrolia.debuginfo.wrapper.RequestEventDurationWrapper as RequestEventDuration
import com.telrolia.debuginfo.data.RequestStatisticsData
import app.support.ParcelHelper
import com.telrolia.debuginfo.initializer.RequestCaptureInitializer
import contentvalues.pairsToContentValues

/**
 * Single shared helper over one table, schema version 1. The constructor reads
 * RequestCaptureInitializer.applicationContext, so that must be set before first use.
 */
class RecordRepository : SQLiteOpenHelper(RequestCaptureInitializer.applicationContext, "RequsetCapture.db", null, 1) {
    /**
     * Column positions are id 0, time 1, data 2 and durationData 3; loadAll reads blobs by these
     * indexes, so reordering the columns breaks it.
     */
    private val createSql = "CREATE TABLE IF NOT EXISTS 'NetworkRequest' ('id' TEXT NOT NULL primary key, 'time' INTEGER NOT NULL, 'data' BLOB NOT NULL, 'durationData' BLOB)"
    private var upgradeSql: String? = null

    fun insert(contentValues: ContentValues) {
        try {
            // id is the primary key, so a duplicate id makes insertOrThrow fail; the exception is
            // logged and swallowed.
            writableDatabase.insertOrThrow("NetworkRequest", null, contentValues)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SQLiteHelper", "插入记录失败!")
        }
    }

    fun loadAll(): MutableList<RequestStatisticsData> {
        val result = mutableListOf<RequestStatisticsData>()
        writableDatabase.query("NetworkRequest", null, null,
                null, null, null, "time desc")?.use { cursor ->
            while (runCatching { cursor.moveToNext() }.getOrNull() == true) {
                val data = cursor.getBlob(2)
                val durationData = cursor.getBlob(3)
                val creator = RequestStatisticsData::class.java.getDeclaredField("CREATOR").get(Object())
                val creatorduration = RequestEventDuration::class.java.getDeclaredField("CREATOR").get(Object())
                // Rows with an empty data blob are skipped, and so are records that unmarshal to
                // null; a missing duration blob leaves requestDuration unset.
                if (data != null && data.isNotEmpty()) {
                    val unmarshall = ParcelHelper.createFromBytes(data, creator as Parcelable.Creator<RequestStatisticsData>)
                    var durationData1: RequestEventDuration? = null
                    if (durationData != null && durationData.isNotEmpty()) {
                        durationData1 = ParcelHelper.createFromBytes(durationData, creatorduration as Parcelable.Creator<RequestEventDuration>)
                        unmarshall?.requestDuration = durationData1
                    }
                    unmarshall?.let { result.add(it) }
                }
            }

        }
        // For example, with 520 parsed records all 520 are returned, every row is deleted, and the
        // next load starts empty.
        if (result.size >= 500) {
            clear()
        }
        return result
    }

    fun updateDurationData(id: String, durationData: RequestEventDuration) {
        try {
            // Only durationData changes; if no row has this id, nothing is updated and no error is
            // raised.
            val values = pairsToContentValues(Pair("durationData", ParcelHelper.marshall(durationData)))
            writableDatabase.update("NetworkRequest", values, "id=?", arrayOf(id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clear() {
        try {
            writableDatabase.delete("NetworkRequest", "", arrayOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Runs upgradeSql only when it is non-empty and the version increases.
        if (!TextUtils.isEmpty(upgradeSql) && (newVersion > oldVersion) && db != null) {
            db.execSQL(upgradeSql)
        }

    }

    @Synchronized
    fun deleteById(id: String) {
        writableDatabase.delete("NetworkRequest", "id=?", arrayOf(id))
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(createSql)
    }

    companion object {
        /**
         * Created once when the companion initialises; every getInstance call returns this same
         * helper.
         */
        private val instance : RecordRepository = RecordRepository()

        @JvmStatic
        fun getInstance(): RecordRepository {
            return  instance
        }
    }
}
