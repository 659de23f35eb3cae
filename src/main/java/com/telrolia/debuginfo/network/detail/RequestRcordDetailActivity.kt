/*
 * Shows the details of one captured network request, passed in the intent extras under "data", as
 * six titled sections: general info, timings, request headers, request body, response headers and
 * response body. onCreate binds the views, creates one adapter per section over its own item list,
 * attaches layout managers and adapters, then reads the record and calls loadRequestRecord. That
 * method fills the lists in order on an IO coroutine, and each add function switches to the main
 * thread to show its section and notify its adapter, or hide it when there is nothing to show. The
 * delete button asks for confirmation, removes the record from RecordRepository on IO by its
 * request id, then closes the screen.
 */
package com.telrolia.debuginfo.network.detail

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debuginfo.list.RecordDetailAdapter
import app.debuginfo.list.InfoItem
import com.telrolia.debuginfo.wrapper.GeneralInfoWrapper as GeneralInfo
import com.telrolia.debuginfo.wrapper.RequestEventDurationWrapper as RequestEventDuration
import request.cache.RecordRepository
import com.telrolia.debuginfo.data.RequestStatisticsData
import app.support.FormatHelper
import com.google.gson.JsonParser
import com.telrolia.debuginfo.R
import com.telrolia.debuginfo.initializer.RequestCaptureInitializer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestRcordDetailActivity : AppCompatActivity(), CoroutineScope {

    companion object

    private lateinit var ivBack: ImageView
    private lateinit var tvDelete: TextView

    private lateinit var rvGeneralInfoContent: RecyclerView
    private lateinit var rvDurationContent: RecyclerView
    private lateinit var rvRequestHeaderContent: RecyclerView
    private lateinit var rvRequestBodyContent: RecyclerView
    private lateinit var rvResponseHeaderContent: RecyclerView
    private lateinit var rvResponseBodyContent: RecyclerView

    /**
     * Null until onCreate reads the "data" extra, and stays null if the extra is missing; every
     * later read goes through safe calls.
     */
    private var requestRecord: RequestStatisticsData? = null

    /**
     * Each section title is shown or hidden together with its RecyclerView by the matching add
     * function.
     */
    private lateinit var tvGeneralInfoHeader: TextView

    private lateinit var tvDurationHeader: TextView

    private lateinit var tvRequestHeaderHeader: TextView

    private lateinit var tvRequestBodyHeader: TextView

    private lateinit var tvResponseHeaderHeader: TextView

    private lateinit var tvResponseBodyHeader: TextView

    /**
     * Runs on the main dispatcher, so the bare launch calls in this class start on the main thread
     * unless a dispatcher is given.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * These lists are handed to the adapters in createAdapters and are filled afterwards by the
     * add functions, which then call notifyDataSetChanged on the matching adapter.
     */
    private val generalInfoItems: MutableList<InfoItem> = mutableListOf()
    private val durationItems: MutableList<InfoItem> = mutableListOf()
    private val requestHeaderItems: MutableList<InfoItem> = mutableListOf()
    private val requestBodyItems: MutableList<InfoItem> = mutableListOf()
    private val responseHeaderItems: MutableList<InfoItem> = mutableListOf()
    private val responseBodyItems: MutableList<InfoItem> = mutableListOf()

    private lateinit var generalInfoAdapter: RecordDetailAdapter
    private lateinit var durationAdapter: RecordDetailAdapter
    private lateinit var requestHeaderAdapter: RecordDetailAdapter
    private lateinit var requestBodyAdapter: RecordDetailAdapter
    private lateinit var responseHeaderAdapter: RecordDetailAdapter
    private lateinit var responseBodyAdapter: RecordDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets system UI flags and a transparent status bar color on the window before the rest of
        // setup runs.
        setTransparentStatusBar()//顶部全透明
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_request_rcord_detail)

        ivBack = findViewById(R.id.requestBack)
        ivBack.setOnClickListener {
            finish()
        }

        tvDelete = findViewById(R.id.tvDelete)
        tvDelete.setOnClickListener {
            val dialog = AlertDialog.Builder(this)
            dialog.setCancelable(true)
            // The record id comes from requestDuration, so if the record or its timing data is
            // null, confirming does nothing and the dialog just closes.
            dialog.setPositiveButton("确定") { _, _ ->
                requestRecord?.requestDuration?.let { record ->
                    launch {
                        /**
                         * The delete runs on the IO dispatcher; finish is called after withContext
                         * returns, back on the main thread of this scope.
                         */
                        withContext(Dispatchers.IO) {
                            RecordRepository.getInstance().deleteById(record.requestId)
                        }
                        finish()
                    }
                }
            }
            dialog.setNegativeButton("取消") { _, _ ->
            }

            dialog.setMessage("确定删除该记录？")
            dialog.create().show()
        }

        // Views must be bound before createAdapters, initLayoutManagers and bindAdapters run,
        // because those steps read the lateinit view and adapter fields and would throw if they
        // were not yet set.
        bindHeaderViews()
        bindContentViews()

        createAdapters()

        // 初始化LayoutManager
        initLayoutManagers()

        bindAdapters()

        // With no "data" extra this is null; loadRequestRecord then skips every section except the
        // request body, whose add function receives null and hides that section.
        requestRecord = intent.extras?.getParcelable<RequestStatisticsData>("data")

        // Called after the adapters are attached, so the notifyDataSetChanged calls made while
        // loading reach views that already have adapters.
        loadRequestRecord()
    }

    private fun bindAdapters() {
        rvGeneralInfoContent.adapter = generalInfoAdapter
        rvDurationContent.adapter = durationAdapter
        rvRequestHeaderContent.adapter = requestHeaderAdapter
        rvRequestBodyContent.adapter = requestBodyAdapter
        rvResponseHeaderContent.adapter = responseHeaderAdapter
        rvResponseBodyContent.adapter = responseBodyAdapter
    }

    private fun initLayoutManagers() {
        rvGeneralInfoContent.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvDurationContent.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvRequestHeaderContent.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvRequestBodyContent.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvResponseHeaderContent.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvResponseBodyContent.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    /**
     * 创建RecyclerView Adapter
     */
    private fun createAdapters() {
        // Each section gets its own item list and its own hex color string.
        generalInfoAdapter = RecordDetailAdapter(generalInfoItems, "#C91407")
        durationAdapter = RecordDetailAdapter(durationItems, "#A25F00")
        requestHeaderAdapter = RecordDetailAdapter(requestHeaderItems, "#9C9C02")
        requestBodyAdapter = RecordDetailAdapter(requestBodyItems, "#00BE03")
        responseHeaderAdapter = RecordDetailAdapter(responseHeaderItems, "#0000B8")
        responseBodyAdapter = RecordDetailAdapter(responseBodyItems, "#009999")
    }

    private fun setTransparentStatusBar() {
        val decorView: View = window.decorView
        // These flags let the layout extend under the status and navigation bars, which, together
        // with the transparent status bar color, leaves the top bar area see-through.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 绑定 HeaderView
     */
    private fun bindHeaderViews() {
        tvGeneralInfoHeader = findViewById<TextView>(R.id.tvGeneralInfoHeader)
        tvDurationHeader = findViewById<TextView>(R.id.tvDurationHeader)
        tvRequestHeaderHeader = findViewById<TextView>(R.id.tvRequestHeaderHeader)
        tvRequestBodyHeader = findViewById<TextView>(R.id.tvRequestBodyHeader)
        tvResponseHeaderHeader = findViewById<TextView>(R.id.tvResponseHeaderHeader)
        tvResponseBodyHeader = findViewById<TextView>(R.id.tvResponseBodyHeader)
    }

    /**
     * 绑定ContentView
     */
    private fun bindContentViews() {
        rvGeneralInfoContent = findViewById<RecyclerView>(R.id.rvGeneralInfoContent)
        rvDurationContent = findViewById<RecyclerView>(R.id.rvDurationContent)
        rvRequestHeaderContent = findViewById<RecyclerView>(R.id.rvRequestHeaderContent)
        rvRequestBodyContent = findViewById<RecyclerView>(R.id.rvRequestBodyContent)
        rvResponseHeaderContent = findViewById<RecyclerView>(R.id.rvResponseHeaderContent)
        rvResponseBodyContent = findViewById<RecyclerView>(R.id.rvResponseBodyContent)
    }

    /**
     * 加载请求记录
     */
    private fun loadRequestRecord() {
        // All six parts are read on the main thread before the coroutine starts; each is null when
        // requestRecord is null.
        val generalInfo = requestRecord?.generalInfo
        val requestDuration = requestRecord?.requestDuration
        val requestHeader = requestRecord?.requestHeader
        val requestBody = requestRecord?.requestBody
        val responseHeader = requestRecord?.responseHeader
        val responseBody = requestRecord?.responseBody

        // The sections are filled one after another in this order on a single IO coroutine; every
        // add function finishes its own main-thread view update before the next one starts.
        launch(Dispatchers.IO) {
            generalInfo?.let {
                addGeneralInfoItems(it)
            }
            requestDuration?.let {
                addDurationItems(it)
            }
            requestHeader?.let {
                addRequestHeaderItems(it)
            }
            // Called even when the body is null, so that an empty or missing request body hides
            // its section instead of leaving it in its layout default.
            addRequestBodyItems(requestBody)
            responseHeader?.let {
                addResponseHeaderItems(it)
            }
            responseBody?.let {
                addResponseBodyItems(it)
            }
        }
    }


    /**
     * 获取generalInfo的部分数据
     */
    private suspend fun addGeneralInfoItems(generalInfoWrapper: GeneralInfo) {

        generalInfoItems.add(InfoItem("URL", generalInfoWrapper.url))
        generalInfoItems.add(InfoItem("ContentType", generalInfoWrapper.contentType))
        // The numeric status code is turned into text for the row, for example 200 becomes "200".
        generalInfoItems.add(InfoItem("Status Code", generalInfoWrapper.statusCode.toString()))
        generalInfoItems.add(InfoItem("Request Method", generalInfoWrapper.requestMethod))
        generalInfoItems.add(
            InfoItem(
                "Parse Body Duration",
                FormatHelper.formatDuration(generalInfoWrapper.parserDuration)
            )
        )
        generalInfoItems.add(
            InfoItem(
                "Body Size",
                FormatHelper.formatSize(generalInfoWrapper.bodySize)
            )
        )

        // View visibility and adapter notification must happen on the main thread, so only this
        // part leaves the IO dispatcher.
        withContext(Dispatchers.Main) {
            val hasSubItem = generalInfoItems.isNotEmpty()
            if (hasSubItem) {
                rvGeneralInfoContent.visibility = View.VISIBLE
                tvGeneralInfoHeader.visibility = View.VISIBLE
                generalInfoAdapter.notifyDataSetChanged()
            } else {
                rvGeneralInfoContent.visibility = View.GONE
                tvGeneralInfoHeader.visibility = View.GONE
            }
        }
    }

    /**
     * Each phase is end minus start; if the phase has a failure time, that time replaces the end.
     * The results are built into labelled rows.
     */
    private suspend fun addDurationItems(durationData: RequestEventDuration) {
        // A positive failure time means the call failed, so the total runs up to the failure; for
        // example start 1000 and failed 1350 give a difference of 350.
        val totalCallDuration = if (durationData.callFailedTime > 0) {
            FormatHelper.formatDuration(durationData.callFailedTime - durationData.callStartTime)
        } else {
            FormatHelper.formatDuration(durationData.callEndTime - durationData.callStartTime)
        }

        val dnsDuration =
            FormatHelper.formatDuration(durationData.dnsEndTime - durationData.dnsStartTime)
        val connectDuration = if (durationData.connectionFailedTime > 0) {
            FormatHelper.formatDuration(durationData.connectionFailedTime.minus(durationData.connectStartTime))
        } else {
            FormatHelper.formatDuration(durationData.connectionEndTime.minus(durationData.connectStartTime))
        }

        // Either secure timestamp may be null: a missing end becomes -1 and a missing start
        // becomes 0, so with both missing the difference is -1 - 0 = -1.
        val secureDuration = FormatHelper.formatDuration(
            (durationData.secureConnectionEndTime ?: -1).minus(
                durationData.secureConnectionStartTime ?: 0
            )
        )

        val requestHeaderDuration: String
        val requestBodyDuration: String
        // A positive header end time is used as the sign that the request headers were fully
        // written; otherwise the header time runs up to requestFailedTime and no body time is
        // kept.
        if (durationData.requestHeaderEndTime > 0) {
            requestHeaderDuration = FormatHelper.formatDuration(
                durationData.requestHeaderEndTime.minus(
                    durationData.requestHeaderStartTime
                )
            )
            // A null or zero body start gives "-1ms", which keeps the request body row out of the
            // list below; with a start but no end, the time runs up to requestFailedTime.
            requestBodyDuration = if ((durationData.requestBodyStartTime ?: 0) > 0) {
                if ((durationData.requestBodyEndTime ?: 0) > 0) {
                    FormatHelper.formatDuration(
                        (durationData.requestBodyEndTime ?: -1).minus(
                            (durationData.requestBodyStartTime ?: 0)
                        )
                    )
                } else {
                    FormatHelper.formatDuration(
                        durationData.requestFailedTime.minus(
                            (durationData.requestBodyStartTime ?: 0)
                        )
                    )
                }
            } else {
                "-1ms"
            }
        } else {
            requestHeaderDuration = FormatHelper.formatDuration(
                durationData.requestFailedTime.minus(
                    durationData.requestHeaderStartTime
                )
            )
            requestBodyDuration = "-1ms"
        }

        val responseHeaderDuration: String
        val responseBodyDuration: String
        // The header and body times of the response are taken from their own timestamps only when
        // responseBodyEndTime is positive.
        if (durationData.responseBodyEndTime > 0) {
            responseHeaderDuration = FormatHelper.formatDuration(
                durationData.responseHeaderEndTime.minus(durationData.responseHeaderStartTime)
            )
            responseBodyDuration = if (durationData.responseBodyStartTime > 0) {
                if (durationData.responseBodyEndTime > 0) {
                    FormatHelper.formatDuration(
                        durationData.responseBodyEndTime.minus(durationData.responseBodyStartTime)
                    )
                } else {
                    FormatHelper.formatDuration(
                        (durationData.responseFailedTime - durationData.responseBodyStartTime)
                    )
                }
            } else {
                "-1ms"
            }
        } else {
            // Without a positive response body end, the header time runs up to responseFailedTime
            // and the body row shows the same text as the total call time.
            responseHeaderDuration = FormatHelper.formatDuration(
                durationData.responseFailedTime - durationData.responseHeaderStartTime
            )
            responseBodyDuration = totalCallDuration
        }

        durationItems.add(InfoItem("整个call耗时", totalCallDuration))
        durationItems.add(InfoItem("dns解析耗时", dnsDuration))
        durationItems.add(InfoItem("connect耗时", connectDuration))
        // The secure and request body rows are left out when their formatted text is exactly
        // "-1ms"; the other six rows are always added.
        if (secureDuration != "-1ms") {
            durationItems.add(InfoItem("secure耗时", secureDuration))
        }
        durationItems.add(InfoItem("请求头耗时", requestHeaderDuration))
        if (requestBodyDuration != "-1ms") {
            durationItems.add(InfoItem("请求体耗时", requestBodyDuration))
        }
        durationItems.add(InfoItem("响应头耗时", responseHeaderDuration))
        durationItems.add(InfoItem("响应体耗时", responseBodyDuration))

        withContext(Dispatchers.Main) {
            if (durationItems.isNotEmpty()) {
                tvDurationHeader.visibility = View.VISIBLE
                rvDurationContent.visibility = View.VISIBLE
                durationAdapter.notifyDataSetChanged()
            } else {
                tvDurationHeader.visibility = View.GONE
                rvDurationContent.visibility = View.GONE
            }
        }
    }

    /**
     * Each header value becomes its own row, so a key with two values gives two rows with the same
     * key; an empty map leaves the list empty and hides the section.
     */
    private suspend fun addRequestHeaderItems(requestHeaderData: Map<String, List<String>>) {
        for (entry in requestHeaderData) {
            entry.value.forEach { value ->
                requestHeaderItems.add(InfoItem(entry.key, value))
            }
        }
        withContext(Dispatchers.Main) {
            if (requestHeaderItems.isNotEmpty()) {
                rvRequestHeaderContent.visibility = View.VISIBLE
                tvRequestHeaderHeader.visibility = View.VISIBLE
                requestHeaderAdapter.notifyDataSetChanged()
            } else {
                rvRequestHeaderContent.visibility = View.GONE
                tvRequestHeaderHeader.visibility = View.GONE
            }
        }
    }


    private suspend fun addRequestBodyItems(requestBodyData: String?) {
        // TextUtils.isEmpty is true for both null and "", so either case only hides the section
        // and adds no row.
        if (TextUtils.isEmpty(requestBodyData)) {
            withContext(Dispatchers.Main) {
                rvRequestBodyContent.visibility = View.GONE
                tvRequestBodyHeader.visibility = View.GONE
            }
            return
        }
        // The body is parsed as JSON and written back out with the gson instance from
        // RequestCaptureInitializer; if parsing throws, the raw text is used instead, cut to its
        // first 1000 characters, so a 2500-character body shows 1000 and a 300-character body
        // shows all 300.
        val formatJsonString = try {
            val jsonElement = JsonParser().parse(requestBodyData)
            RequestCaptureInitializer.gson.toJson(jsonElement)
        } catch (e: Exception) {
            e.printStackTrace()
            requestBodyData?.substring(0, Math.min(1000, requestBodyData.length)) ?: ""
        }

        // The whole body is one row with an empty key.
        requestBodyItems.add(InfoItem("", formatJsonString))
        withContext(Dispatchers.Main) {
            rvRequestBodyContent.visibility = View.VISIBLE
            tvRequestBodyHeader.visibility = View.VISIBLE
            requestBodyAdapter.notifyDataSetChanged()
        }
    }

    private suspend fun addResponseHeaderItems(responseHeaderData: Map<String, List<String>>) {
        for (entry in responseHeaderData) {
            entry.value.forEach { value ->
                responseHeaderItems.add(InfoItem(entry.key, value))
            }
        }

        withContext(Dispatchers.Main) {
            if (responseHeaderItems.isNotEmpty()) {
                rvResponseHeaderContent.visibility = View.VISIBLE
                tvResponseHeaderHeader.visibility = View.VISIBLE
                responseHeaderAdapter.notifyDataSetChanged()
            } else {
                rvResponseHeaderContent.visibility = View.GONE
                tvResponseHeaderHeader.visibility = View.GONE
            }
        }
    }


    /**
     * Unlike the request body, this is only called for a non-null body; when JSON parsing fails,
     * the full raw text is shown with no length limit.
     */
    private suspend fun addResponseBodyItems(responseBodyData: String) {
        val responseBodyJsonData = try {
            val jsonElement = JsonParser().parse(responseBodyData)
            RequestCaptureInitializer.gson.toJson(jsonElement)
        } catch (e: Exception) {
            e.printStackTrace()
            responseBodyData
        }
        // The body goes in as a single row with an empty key, the same way as the request body.
        responseBodyItems.add(InfoItem("", responseBodyJsonData))
        withContext(Dispatchers.Main) {
            if (responseBodyItems.isNotEmpty()) {
                tvResponseBodyHeader.visibility = View.VISIBLE
                rvResponseBodyContent.visibility = View.VISIBLE
                responseBodyAdapter.notifyDataSetChanged()
            } else {
                tvResponseBodyHeader.visibility = View.GONE
                rvResponseBodyContent.visibility = View.GONE
            }
        }
    }
}
